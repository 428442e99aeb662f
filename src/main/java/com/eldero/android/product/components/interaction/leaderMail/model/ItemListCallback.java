/*
 * Handles the reply to LeaderMailModel.fetchList. The parsed list replaces model.items and goes to
 * the handler with what 222, while a failure shows a toast and still posts a message with what set
 * to AppConfig.requestFailed. Unlike most callbacks here, it tags messages through what, not arg1.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

class ItemListCallback implements RequestCallback {

	final LeaderMailModel model;

	ItemListCallback(LeaderMailModel model) {

		this.model = model;
	}

	@Override
	public void onSuccess(Bundle data, int whatcode) {
		String json = data.getString(NetConstants.RESULT_KEY);
		System.out.println("=====jsonBack========>" + json);
		// The new list is the same object sent below, so the next fetchList, which clears
		// model.items, also clears the list the handler received.
		model.items = model.store.parseTransactions(json);

		Message message = new Message();
		message.what = 222;
		message.obj = model.items;
		model.handler.sendMessage(message);
	}

	@Override
	public void onFail(Bundle data, int whatcode) {
		String recodes = data.getString(NetConstants.RESULT_KEY);
		if (NetConstants.BAD_NET.equals(recodes)) {
			Toast.makeText(model.activity, model.activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
		} else if (NetConstants.SERVER_ERROR.equals(recodes)) {
			Toast.makeText(model.activity, model.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		}

		Message message = new Message();
		message.what = AppConfig.requestFailed;
		// fetchList clears model.items before requesting, so after that call this list is empty.
		message.obj = model.items;

		model.handler.sendMessage(message);
	}
}
