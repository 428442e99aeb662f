/*
 * Builds the loan-account request URL from account, loanId and infoId, and starts the request with
 * a LoanRecordQueryCallback that posts its outcome to this object's handler.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import android.os.Handler;

import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;

public class LoanRecordQuerier {
    /**
     * Target of every result message from LoanRecordQueryCallback; it is set once in the
     * constructor.
     */
    Handler handler;

    public LoanRecordQuerier(Handler handler) {
        super();
        this.handler = handler;
    }

    public void queryLoan (String account, String loanId, String infoId) {
        String requestUrl = ApiUrls.getInstance().getLoanAccountUrl(account,
                loanId, infoId);
        // The callback ignores the tag 110, so the outcome depends only on the response body.
        NetworkRequest.request(requestUrl, 110,
                new LoanRecordQueryCallback(this));
    }
}
