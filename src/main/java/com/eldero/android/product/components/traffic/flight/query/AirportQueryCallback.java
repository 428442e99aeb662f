/*
 * Runs the airport query. queryAirports builds the URL for an airport code and passes this object
 * to NetworkRequest as the callback, which later calls onSuccess or onFail. onSuccess parses the
 * response text with a fresh AirportParser and posts the resulting list to the Handler given at
 * construction. onFail may show a toast and then posts AppConfig.requestFailed to the same
 * Handler.
 */
package com.eldero.android.product.components.traffic.flight.query;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class AirportQueryCallback implements RequestCallback {
    private Activity activity;
    private Handler handler;
    /**
     * Public, static and not final, so every instance shares it and any code can reassign it. The
     * other query callbacks here also use 111, so a Handler shared between them cannot tell their
     * results apart by Message.what alone.
     */
    public static int requestCode = 111;// 机场查询为111

    public AirportQueryCallback(Activity context, Handler handler) {
        activity = context;
        this.handler = handler;
    }

    /**
     * 请求数据
     */
    public void queryAirports(String airportCode) {
        String url = ApiUrls.getInstance().getAirportUrl(airportCode);
        NetworkRequest.request(url, requestCode, this);
    }

    /**
     * 接收返回值
     */
    @Override
    public void onSuccess(Bundle result, int requestCode) {
        // The raw JSON text sits in the result Bundle under NetConstants.RESULT_KEY.
        String results = result.getString(NetConstants.RESULT_KEY);
        ArrayList<AirportInfo> listAirport;
        AirportParser airportParser = new AirportParser(activity);
        Message msg = new Message();

        // The class-qualified name reaches the static field, because the parameter requestCode
        // hides it. When the codes differ, an empty Message with what 0 and obj null is still sent
        // below.
        if (requestCode == AirportQueryCallback.requestCode) {
            listAirport = airportParser.parseAirports(results);

            msg.what = AirportQueryCallback.requestCode;
            // This is the raw ArrayList from parseAirports, holding AirportInfo objects. It is
            // empty when the JSON could not be parsed at all.
            msg.obj = listAirport;
        }

        handler.sendMessage(msg);
    }

    @Override
    public void onFail(Bundle result, int requestCode) {
        // Only the net and server error strings show a toast. The handler gets requestFailed for
        // every failure either way.
        String response = result.getString(NetConstants.RESULT_KEY);
        if (NetConstants.BAD_NET.equals(response)) {
            ToastHelper.getInstance().showToast(activity.getString(R.string.bad_net), activity);
        } else if (NetConstants.SERVER_ERROR.equals(response)) {
            ToastHelper.getInstance().showToast(activity.getString(R.string.server_error), activity);
        }

        // The failure message carries only what, with no obj and no response text.
        Message msg = new Message();
        msg.what = AppConfig.requestFailed;
        handler.sendMessage(msg);
    }

}
