/*
 * Runs the direct-flight query for a flight number and date. queryFlights builds the URL through
 * ApiUrls and passes this object to NetworkRequest, which then calls onSuccess or onFail.
 * onSuccess parses the response with FlightInfoParser and posts the FlightInfo list to the
 * Handler. onFail may show a toast and posts AppConfig.requestFailed.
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

public class FlightInfoQueryCallback implements RequestCallback {
    private Activity activity;
    private Handler handler;
    /**
     * A shared, reassignable static. The value 111 is also used by the airport, city and flight
     * status callbacks, so Message.what does not separate them.
     */
    public static int requestCode = 111;// 查询直达航班为111

    public FlightInfoQueryCallback(Activity context, Handler handler) {
        activity = context;
        this.handler = handler;
    }

    /**
     * 接收返回值
     */
    @Override
    public void onSuccess(Bundle result, int requestCode) {
        // The response JSON text is taken from the Bundle under NetConstants.RESULT_KEY.
        String results = result.getString(NetConstants.RESULT_KEY);
        ArrayList<FlightInfo> listFlightInfo;
        FlightInfoParser flightInfoParser = new FlightInfoParser(activity);
        Message msg = new Message();

        // The class name is needed because the parameter requestCode hides the static field. If
        // the codes differ, an empty Message with what 0 and obj null is still sent.
        if (requestCode == FlightInfoQueryCallback.requestCode) {
            listFlightInfo = flightInfoParser.parseFlights(results);

            msg.what = FlightInfoQueryCallback.requestCode;
            // The obj is the list from parseFlights. It is empty when the text could not be
            // parsed.
            msg.obj = listFlightInfo;
        }

        handler.sendMessage(msg);
    }

    /**
     * 请求数据
     */
    public void queryFlights(String flightNumber, String date) {
        // Both arguments are handed to ApiUrls.getPlanQueryUrl unchanged, with no checks here for
        // null or format.
        String url = ApiUrls.getInstance().getPlanQueryUrl(flightNumber, date);
        NetworkRequest.request(url, requestCode, this);
    }

    @Override
    public void onFail(Bundle result, int requestCode) {
        // Only the net and server error strings raise a toast. The handler gets requestFailed for
        // every error.
        String response = result.getString(NetConstants.RESULT_KEY);
        if (NetConstants.BAD_NET.equals(response)) {
            ToastHelper.getInstance().showToast(activity.getString(R.string.bad_net), activity);
        } else if (NetConstants.SERVER_ERROR.equals(response)) {
            ToastHelper.getInstance().showToast(activity.getString(R.string.server_error), activity);
        }

        // Only what is set, so the Handler gets no error details.
        Message msg = new Message();
        msg.what = AppConfig.requestFailed;
        handler.sendMessage(msg);
    }

}
