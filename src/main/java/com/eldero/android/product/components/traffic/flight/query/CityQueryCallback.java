/*
 * Fetches the city list. queryCities requests the URL from ApiUrls and registers this object as
 * the NetworkRequest callback. On success the response text is parsed by CityParser, and the list
 * of CityInfo is posted to the Handler with what set to requestCode. On failure a toast may
 * appear, and AppConfig.requestFailed is posted.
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

public class CityQueryCallback implements RequestCallback {
	private Activity activity;
	private Handler handler;
	/**
	 * Shared, reassignable static. It has the same value as the airport and flight callbacks, so
	 * Message.what alone does not identify the query.
	 */
	public static int requestCode = 111;// 城市查询为111

	public CityQueryCallback(Activity context, Handler handler) {
		activity = context;
		this.handler = handler;
	}

	/**
	 * 请求数据
	 */
	public void queryCities() {
		String url = ApiUrls.getInstance().getPlanCityUrl();
		NetworkRequest.request(url, requestCode, this);
	}

	/**
	 * 接收返回值
	 */
	@Override
	public void onSuccess(Bundle result, int requestCode) {
		// The response JSON text is read from the Bundle under NetConstants.RESULT_KEY.
		String results = result.getString(NetConstants.RESULT_KEY);
		ArrayList<CityInfo> listCities;
		CityParser cityParser = new CityParser(activity);
		Message msg = new Message();

		// The static field is named through the class because the parameter hides it. On a
		// mismatch, the Message below still goes out with what 0 and obj null.
		if (requestCode == CityQueryCallback.requestCode) {
			listCities = cityParser.parseCities(results);

			msg.what = CityQueryCallback.requestCode;
			msg.obj = listCities;
		}

		// Sent in every case, so the Handler always hears back once for each success callback.
		handler.sendMessage(msg);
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

		// The failure message carries only what, and the Handler gets no error text.
		Message msg = new Message();
		msg.what = AppConfig.requestFailed;
		handler.sendMessage(msg);
	}

}
