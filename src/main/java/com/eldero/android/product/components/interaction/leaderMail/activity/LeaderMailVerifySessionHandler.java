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
		Bundle bundle = msg.getData();
		activity.pendingText1 = bundle.getString("result");
		activity.pendingText2 = bundle.getString("message");
		activity.pendingText3 = bundle.getString("code");
		activity.pendingText4 = bundle.getString("sessionId");
		if ("true".equals(activity.pendingText1)) {
			Toast.makeText(activity, activity.pendingText3, Toast.LENGTH_LONG).show();
		} else {
			new AlertDialog.Builder(activity).setTitle("提示")
					.setMessage(activity.pendingText2)
					.setPositiveButton("确定", null).show();
		}
	}
}
