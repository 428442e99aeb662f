/*
 * Handles submitLeaderMail's form POST run by HttpPostTask: the body is parsed into a
 * LeaderMailSubmitEntity and posted with arg1 111.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.http.RequestCallback;

class SubmitJsonCallback implements RequestCallback {

	final LeaderMailModel model;

	SubmitJsonCallback(LeaderMailModel model) {

		this.model = model;
	}

	@Override
	public void onSuccess(Bundle data, int whatcode) {
		// HttpPostTask.deliver stores a successful body under "json_data", not under RESULT_KEY.
		String resultStr = data.getString("json_data");
		System.out.println("=====jsonBack========>" + resultStr);
		LeaderMailSubmitEntity mentity = model.store.parseSubmitResult(resultStr);
		Message message = new Message();
		message.arg1 = 111;
		message.obj = mentity;
		model.handler.sendMessage(message);
	}

	/**
	 * HttpPostTask only fails with SERVER_ERROR, so this path always ends with the server-error
	 * text.
	 */
	@Override
	public void onFail(Bundle data, int whatcode) {
		// As for the other submit: the handler gets an error entity with the failure.
		new SubmitEntityCallback(model).onFail(data, whatcode);
	}
}
