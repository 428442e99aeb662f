/*
 * Turns result codes posted to it into screen actions on the fund search activity. Code 111 reads
 * the entity left by PublicFundsEntityParser. If an entity is there, it opens the next screen with
 * that entity and the activity's account. Code 0, which the query callbacks send on request
 * failure or on a JSONException, shows the network-timeout toast. Every other code, and 111 with
 * no entity, shows the no-data toast.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.eldero.android.product.components.payment.publicFunds.data.PublicFundsEntity;
import com.eldero.android.product.components.payment.publicFunds.data.PublicFundsEntityParser;
import com.eldero.lxzw.jmportal.activity.R;

class PublicFundsSearchHandler extends Handler {

    /**
     * Used as the Context for toasts, as the source of the account string, and as the component
     * that starts the next activity.
     */
    final PublicFundsSearchActivity activity;

    PublicFundsSearchHandler(PublicFundsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 111) {
            // 查询成功
            // This reads the parser's static field, which holds the entity from the most recent
            // successful parseEntity call.
            PublicFundsEntity fundsEntity = PublicFundsEntityParser.fundsEntity;
            if (fundsEntity != null) {
                Log.i("FLJ", "有公积金数据可以传递啦");
                Intent intent = new Intent();
                // The intent goes to activity.toResult before the bundle is attached and before
                // startActivity, so the extras added below are merged into whatever intent that
                // call leaves.
                activity.toResult(intent);

                Bundle bundle = new Bundle();
                // PublicFundsEntity implements Serializable, which putSerializable needs; the
                // receiving screen must read the same "fundsEntity" and "account" keys.
                bundle.putSerializable("fundsEntity", fundsEntity);
                bundle.putString("account", activity.account);

                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in,
                        R.anim.activity_out);
            } else {
                Toast.makeText(activity, "未能查询到相关数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (msg.what == 0) {
                Toast.makeText(activity, "网络超时", Toast.LENGTH_SHORT).show();
            } else {
                // Code 444, which the callbacks send when the parser returns false (an error
                // payload or the "outime" input), ends up here with the same toast as a missing
                // entity.
                Toast.makeText(activity, "未能查询到相关数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
