/*
 * Builds the fund query URL from the account and password and starts the request.
 * PublicFundsEntityQueryCallback reports the outcome to the handler given at construction.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import android.os.Handler;

import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;

public class PublicFundsEntityQuerier {
    Handler handler;

    public PublicFundsEntityQuerier(Handler handler) {
        super();
        this.handler = handler;
    }

    public void queryFunds (String account, String password) {
        String requestUrl = ApiUrls.getInstance().getFundQueryUrl(account, password);
        // The tag 110 is passed through but not read by the callback.
        NetworkRequest.request(requestUrl, 110,
                new PublicFundsEntityQueryCallback(this));
    }
}
