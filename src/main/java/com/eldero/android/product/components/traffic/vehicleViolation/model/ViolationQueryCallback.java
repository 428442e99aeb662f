/*
 * Handles the response to the violation query. A success hands the body to a ViolationListParser
 * built on the owner's handler, and that parser posts the result itself. A failure posts
 * AppConfig.requestFailed after an optional toast.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

class ViolationQueryCallback implements RequestCallback {
	/**
	 * Provides the handler that the parser posts to and the context used for toasts.
	 */
	final ViolationQueryRequest owner;

	ViolationQueryCallback(ViolationQueryRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		String string = bundle.getString(com.eldero.android.platform.net.NetConstants.RESULT_KEY);
		// Bodies arriving with other request codes are ignored.
		if (requestCode == ViolationQueryRequest.queryRequestCode) {
			// Nothing is posted here; the parser sends either 124 or requestFailed to the same
			// handler.
			new ViolationListParser(owner.handler).parseViolations(string);

		}

	}

	@Override
	public void onFail(Bundle bundle, int requestCode) {
		// Every failure posts AppConfig.requestFailed. A toast appears only for the network or
		// server markers.
		String string = bundle.getString(com.eldero.android.platform.net.NetConstants.RESULT_KEY);
		if (com.eldero.android.platform.net.NetConstants.BAD_NET.equals(string)) {
			ToastHelper.getInstance().showToast(owner.context.getString(R.string.bad_net), owner.context);
		} else if (com.eldero.android.platform.net.NetConstants.SERVER_ERROR.equals(string)) {
			ToastHelper.getInstance().showToast(owner.context.getString(R.string.server_error), owner.context);
		}

		Message message = new Message();
		message.what = AppConfig.requestFailed;
		owner.handler.sendMessage(message);

	}

}
