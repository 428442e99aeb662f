package com.eldero.android.product.components.interaction.leaderMail.model;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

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
		if (NetConstants.BAD_NET.equals(result)) {
			Toast.makeText(model.activity, model.activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
		} else if (NetConstants.SERVER_ERROR.equals(result)) {
			Toast.makeText(model.activity, model.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		}
	}
}
