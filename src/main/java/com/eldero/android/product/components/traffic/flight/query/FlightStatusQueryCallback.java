/*
 * Runs the flight status query between two airport codes on a date. queryFlightStatus builds the
 * URL through ApiUrls, logs it and hands this object to NetworkRequest as the callback. onSuccess
 * parses the response with FlightStatusParser and posts the FlightInfo list to the Handler. onFail
 * may show a toast and posts AppConfig.requestFailed.
 */
package com.eldero.android.product.components.traffic.flight.query;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 航班动态查询结果回调
 */
public class FlightStatusQueryCallback implements RequestCallback {
    private Activity activity;
    private Handler handler;
    /**
     * A shared, reassignable static. The other query callbacks also use 111, so Message.what
     * cannot tell which query answered.
     */
    public static int requestCode = 111;// 航班动态查询为111

    public FlightStatusQueryCallback(Activity context, Handler handler) {
        activity = context;
        this.handler = handler;
    }

    /**
     * 接收返回值
     */
    @Override
    public void onSuccess(Bundle result, int requestCode) {
        // The raw JSON text is stored under NetConstants.RESULT_KEY.
        String results = result.getString(NetConstants.RESULT_KEY);
        ArrayList<FlightInfo> listFlightInfo;
        FlightStatusParser flightStatusParser = new FlightStatusParser(activity);
        Message msg = new Message();

        // Qualified with the class name because the parameter hides the static field. On a
        // mismatch, a bare Message with what 0 is still sent.
        if (requestCode == FlightStatusQueryCallback.requestCode) {
            listFlightInfo = flightStatusParser.parseFlightStatus(results);

            msg.what = FlightStatusQueryCallback.requestCode;
            msg.obj = listFlightInfo;
        }

        // Sent on every success callback, whether or not the code matched.
        handler.sendMessage(msg);
    }

    /**
     * 请求数据
     */
    public void queryFlightStatus(String startCode, String endCode,
                                  String date) {
        // startCode, endCode and date go to getPlanTransferUrl in that order, without checks here.
        String url = ApiUrls.getInstance().getPlanTransferUrl(startCode,
                endCode, date);
        // Writes the full request URL to the info log on every query.
        Log.i("jdoe", "url===" + url);
        NetworkRequest.request(url, requestCode, this);
    }

    @Override
    public void onFail(Bundle result, int requestCode) {
        // Only the net and server error strings raise a toast. Every failure reaches the handler
        // as requestFailed.
        String response = result.getString(NetConstants.RESULT_KEY);
        if (NetConstants.BAD_NET.equals(response)) {
            ToastHelper.getInstance().showToast(activity.getString(R.string.bad_net), activity);
        } else if (NetConstants.SERVER_ERROR.equals(response)) {
            ToastHelper.getInstance().showToast(activity.getString(R.string.server_error), activity);
        }

        // The failure message has only what set, and no obj.
        Message msg = new Message();
        msg.what = AppConfig.requestFailed;
        handler.sendMessage(msg);
    }

}
