/*
 * Builds the fund-account URL from account, pfaId and infoId, and starts the request with a
 * RecordQueryCallback that posts its outcome to the handler set in the constructor.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import android.os.Handler;

import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;

public class RecordQuerier {
    Handler handler;

    public RecordQuerier(Handler handler) {
        super();
        this.handler = handler;
    }

    public void query(String account, String pfaId, String infoId) {
        String requestUrl = ApiUrls.getInstance().getFundAccountUrl(account,
                pfaId, infoId);
        // RecordQueryCallback does not read the tag 110.
        NetworkRequest.request(requestUrl, 110,
                new RecordQueryCallback(this));
    }
}
