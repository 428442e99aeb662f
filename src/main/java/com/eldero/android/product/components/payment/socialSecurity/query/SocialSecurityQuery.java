/*
 * Builds the lookup URL from the name and ID number and sends the request, with a QueryCallback
 * that reports to the handler given at construction.
 */
package com.eldero.android.product.components.payment.socialSecurity.query;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;

/**
 * 社会保险查询
 *
 */
public class SocialSecurityQuery {
    /**
     * Read by QueryCallback to post outcome codes and, together with activity, to show failure
     * toasts.
     */
    Handler handler;
    Activity activity;

    /**
     * 构造函数
     */
    public SocialSecurityQuery(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;

    }

    /**
     * 查询
     */
    public void query(String name, String idCard) {

        String url = ApiUrls.getInstance().getSocialSecurityUrl(name, idCard);

        NetworkRequest.request(url, 110, new QueryCallback(this));
    }

}
