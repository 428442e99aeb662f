/*
 * Handles the response to the city-list request. A success is parsed by CityListParser into
 * ProvinceInfo objects and posted to the owner's handler with what 456. Any failure posts
 * AppConfig.requestFailed after an optional toast.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

class CityListCallback implements RequestCallback {
	final CityListRequest owner;

	CityListCallback(CityListRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		String string = bundle.getString(com.eldero.android.platform.net.NetConstants.RESULT_KEY);
		// Only cityRequestCode is acted on; other codes produce no message.
		if (requestCode == CityListRequest.cityRequestCode) {
			CityListParser cityListParser = new CityListParser();
			ArrayList<ProvinceInfo> provinces = cityListParser.parseCities(string);
			Message message = new Message();
			// 456 tells the handler that obj holds the province list.
			message.what = 456;
			message.obj = provinces;
			owner.handler.sendMessage(message);
		}

	}

	@Override
	public void onFail(Bundle bundle, int requestCode) {
		String string = bundle.getString(com.eldero.android.platform.net.NetConstants.RESULT_KEY);
		// Only the bad-network and server-error markers show a toast; any other failure text is
		// silent.
		if (com.eldero.android.platform.net.NetConstants.BAD_NET.equals(string)) {
			ToastHelper.getInstance().showToast(owner.context.getString(R.string.bad_net), owner.context);
		} else if (com.eldero.android.platform.net.NetConstants.SERVER_ERROR.equals(string)) {
			ToastHelper.getInstance().showToast(owner.context.getString(R.string.server_error), owner.context);
		}
		// Sent for every failure, whether or not a toast appeared, so the handler can always leave
		// its loading state.
		Message message = new Message();
		message.what = AppConfig.requestFailed;
		owner.handler.sendMessage(message);
	}

}
