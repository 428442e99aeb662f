package com.eldero.android.product.components.payment.publicFunds.data;

import android.os.Handler;

import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;

public class LoanRecordQuerier {
    Handler handler;

    public LoanRecordQuerier(Handler handler) {
        super();
        this.handler = handler;
    }

    /**
     * Builds the loan account URL and starts the request. The result reaches the constructor's
     * handler as a Message.
     */
    public void queryLoan (String account, String password, String type) {
        String requestUrl = ApiUrls.getInstance().getLoanAccountUrl(account,
                password, type);
        NetworkRequest.request(requestUrl, 110,
                new LoanRecordQueryCallback(this));
    }
}
