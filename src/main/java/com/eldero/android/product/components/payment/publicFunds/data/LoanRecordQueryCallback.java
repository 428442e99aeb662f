/*
 * Handles the loan-record response and posts exactly one message to the owner's handler. The code
 * is 111 when LoanRecordListParser returns true, 444 when it returns false, and 0 on a
 * JSONException or a failed request. The records are not put in the message; the receiver reads
 * LoanRecordListParser.records.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;

import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.net.NetConstants;

class LoanRecordQueryCallback implements RequestCallback {
    final LoanRecordQuerier owner;

    LoanRecordQueryCallback(LoanRecordQuerier owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Bundle response, int tag) {
        // The body is read from NetConstants.RESULT_KEY, so the parser also sees the "outime"
        // value from here.
        String jsonStr = response.getString(NetConstants.RESULT_KEY);
        try {
            if (LoanRecordListParser.parseLoanRecords(jsonStr)) {
                Message msg = new Message();
                msg.what = 111;
                owner.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 444;
                owner.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // After the stack trace, it sends the same code 0 as onFail, so the handler cannot
            // tell malformed JSON from a failed request.
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 0;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFail(Bundle response, int tag) {
        // The response bundle and tag are not read; every failure becomes code 0.
        Message msg = new Message();
        msg.what = 0;
        owner.handler.sendMessage(msg);
    }
}
