/*
 * Turns query outcome codes from QueryCallback into UI actions on the search screen. Code 111
 * opens the result screen when a parsed record is present, and every other case shows a toast. It
 * reads the record from the static field that SocialSecurityParser.parse fills, so it relies on
 * parse having run before the 111 message is sent.
 */
package com.eldero.android.product.components.payment.socialSecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.payment.socialSecurity.query.SocialSecurityInfo;
import com.eldero.android.product.components.payment.socialSecurity.query.SocialSecurityParser;
import com.eldero.lxzw.jmportal.activity.R;

class ResultHandler extends Handler {
    final SocialSecurityActivity activity;

    ResultHandler(SocialSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 111 is sent only after parse returned true. 0 comes from a JSON error or a request
        // failure and shows the network timeout toast. 444 falls through to the last branch.
        if (msg.what == 111) {
            SocialSecurityInfo info = SocialSecurityParser.info;
            if (info != null) {
                Intent intent = new Intent();
                activity.prepareResultIntent(intent);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shebaoEntity", info);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            } else {
                Toast.makeText(activity, "未能查询到相关数据", Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == 0) {
            Toast.makeText(activity, "网络超时", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "未能查询到相关数据", Toast.LENGTH_SHORT).show();
        }
    }
}
