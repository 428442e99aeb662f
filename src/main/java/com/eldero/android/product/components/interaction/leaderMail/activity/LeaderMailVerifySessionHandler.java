/*
 * Receives a verification-code reply and stores its result, message, code and session id from the
 * data bundle on the activity. It then toasts the code when result is "true", or shows the message
 * in an alert otherwise.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LeaderMailVerifySessionHandler extends Handler {

	final LeaderMialyanzhengtwo activity;

	LeaderMailVerifySessionHandler(LeaderMialyanzhengtwo leaderMialyanzhengtwo) {
		super();
		this.activity = leaderMialyanzhengtwo;
	}

	@Override
	public void handleMessage(Message msg) {
		// The fields are overwritten on every reply, so a resend replaces the code and session id
		// the submit listener uses.
		Bundle bundle = msg.getData();
		activity.verifyResult = bundle.getString("result");
		activity.verifyMessage = bundle.getString("message");
		activity.verifyCode = bundle.getString("code");
		activity.sessionId = bundle.getString("sessionId");
		if ("true".equals(activity.verifyResult)) {
			Toast.makeText(activity, activity.verifyCode, Toast.LENGTH_LONG).show();
		} else {
			new AlertDialog.Builder(activity).setTitle("提示")
					.setMessage(activity.verifyMessage)
					.setPositiveButton("确定", null).show();
		}
	}
}
