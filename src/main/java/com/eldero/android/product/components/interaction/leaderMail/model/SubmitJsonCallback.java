package com.eldero.android.product.components.interaction.leaderMail.model;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.lxzw.jmportal.activity.R;

class SubmitJsonCallback implements RequestCallback {

	final LeaderMailModel model;

	SubmitJsonCallback(LeaderMailModel model) {

		this.model = model;
	}

	@Override
	public void onSuccess(Bundle data, int whatcode) {
		String resultStr = data.getString("json_data");
		System.out.println("=====jsonBack========>" + resultStr);
		LeaderMailSubmitEntity mentity = model.store.parseSubmitResult(resultStr);
		Message message = new Message();
		message.arg1 = 111;
		message.obj = mentity;
		model.handler.sendMessage(message);
	}

	@Override
	public void onFail(Bundle data, int whatcode) {
		String result = data.getString(NetConstants.RESULT_KEY);
		// The failure goes to the handler as an error entity, which closes the progress dialog and
		// shows the error.
		LeaderMailSubmitEntity mentity = new LeaderMailSubmitEntity();
		if (NetConstants.BAD_NET.equals(result)) {
			mentity.setErrorMsg(model.activity.getString(R.string.bad_net));
		} else {
			mentity.setErrorMsg(model.activity.getString(R.string.server_error));
		}
		Message message = new Message();
		message.arg1 = 111;
		message.obj = mentity;
		model.handler.sendMessage(message);
	}
}
