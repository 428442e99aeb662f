/*
 * Handles the reply to LeaderMailModel.requestVerifyCode. A non-empty JSON body has its result,
 * message and code copied into the model's fields and, with a sessionId, packed into a Bundle
 * posted to the handler as the message data; neither what nor arg1 is set. Unparsable JSON shows a
 * server-error toast instead.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.lxzw.jmportal.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

class JsonResultCallback implements RequestCallback {

	final LeaderMailModel model;

	JsonResultCallback(LeaderMailModel model) {

		this.model = model;
	}

	@Override
	public void onSuccess(Bundle data, int whatcode) {
		String json = data.getString(NetConstants.RESULT_KEY);
		System.out.println("=====jsonBack========>" + json);
		// Both null and "" skip parsing, so the handler gets no message for them.
		if (json != null && !"".equals(json)) {
			// The session id is not kept in the model; it stays "" when the reply has none.
			String sessionId = "";
			try {
				JSONObject jo = new JSONObject(json);
				// isNull is true for a missing key or a JSON null, so an absent field leaves the
				// model value from an earlier reply in place.
				if (!jo.isNull("result")) {
					model.result = jo.getString("result");
				}
				if (!jo.isNull("message")) {
					model.message = jo.getString("message");
				}
				if (!jo.isNull("code")) {
					model.code = jo.getString("code");
				}
				if (!jo.isNull("sessionId")) {
					sessionId = jo.getString("sessionId");
				}

				Bundle bundle = new Bundle();
				bundle.putString("result", model.result);
				bundle.putString("message", model.message);
				bundle.putString("code", model.code);
				bundle.putString("sessionId", sessionId);

				Message message = new Message();
				message.setData(bundle);
				model.handler.sendMessage(message);

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(model.activity, model.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFail(Bundle data, int whatcode) {
		String recodes = data.getString(NetConstants.RESULT_KEY);
		if (NetConstants.BAD_NET.equals(recodes)) {
			Toast.makeText(model.activity, model.activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
		} else if (NetConstants.SERVER_ERROR.equals(recodes)) {
			Toast.makeText(model.activity, model.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		}
	}
}
