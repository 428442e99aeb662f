/*
 * Handles the response to the car-type request. A success is parsed into a list of ViolationRecord
 * items that carry only car and id, and the list is posted to the owner's handler with what 123. A
 * failure may show a toast and always posts AppConfig.requestFailed. The owner provides both the
 * context for toasts and the handler that receives results.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

class CarTypeCallback implements RequestCallback {
	/**
	 * Supplies the handler that receives results and the context used for toast strings.
	 */
	final CarTypeRequest owner;

	CarTypeCallback(CarTypeRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		String string = bundle.getString(com.eldero.android.platform.net.NetConstants.RESULT_KEY);
		// Responses with any other request code are ignored, and nothing is posted for them.
		if (requestCode == CarTypeRequest.carTypeRequestCode) {
			CarTypeParser carTypeParser = new CarTypeParser();
			carTypeParser.parseCarTypes(string);

			ArrayList carTypes = carTypeParser.parseCarTypes(string);
			Message message = new Message();
			// 123 marks a car-type list, so the handler can tell it apart from requestFailed.
			message.what = 123;
			message.obj = carTypes;

			// The list is delivered on the thread of the handler's looper, not on the thread that
			// runs this callback.
			owner.handler.sendMessage(message);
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
