/*
 * Receives the outcome of the social security request and reports it to the owning query's handler
 * as a Message code. A successful response is parsed by SocialSecurityParser. That gives 111 when
 * parsing yields a record, 444 when it does not, and 0 when the JSON cannot be parsed. A failed
 * request may first show a toast for a known failure reason, and then always sends 0.
 */
package com.eldero.android.product.components.payment.socialSecurity.query;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;

import org.json.JSONException;

/**
 * 查询
 *
 */
class QueryCallback implements RequestCallback {
    final SocialSecurityQuery owner;

    QueryCallback(SocialSecurityQuery owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Bundle data, int requestCode) {
        String json = data.getString(NetConstants.RESULT_KEY);
        try {
            // parse stores the record in a static field; the message carries only the code, so the
            // handler reads the record from there.
            if (SocialSecurityParser.parse(json)) {
                Message msg = new Message();
                msg.what = 111;
                owner.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 444;
                owner.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFail(Bundle data, int requestCode) {
        String failure = data.getString(NetConstants.RESULT_KEY);
        if (NetConstants.BAD_NET.equals(failure)) {
            ToastHelper.getInstance().showToast(owner.activity.getString(R.string.bad_net), owner.activity);
        } else if (NetConstants.NO_MORE.equals(failure)) {
            ToastHelper.getInstance().showToast(owner.activity.getString(R.string.nomore), owner.activity);
        }
        Message msg = new Message();
        msg.what = 0;
        owner.handler.sendMessage(msg);
    }
}
