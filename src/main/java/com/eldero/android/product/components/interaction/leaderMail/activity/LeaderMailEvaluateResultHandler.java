/*
 * Reports the outcome of an evaluation submit. A non-empty error message is toasted and the screen
 * stays open; otherwise a success toast is shown and LeaderMailEvaluate closes.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.MailStatus;
import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailEvaluateResultHandler extends Handler {

	final LeaderMailEvaluate activity;

	LeaderMailEvaluateResultHandler(LeaderMailEvaluate leaderMailEvaluate) {
		super();
		this.activity = leaderMailEvaluate;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only arg1 666 is handled; all other messages are ignored.
		if (msg.arg1 == 666) {
			//评价结果，有返回信息则提示
			MailStatus status = (MailStatus) msg.obj;
			// A null or empty error message counts as success.
			if (status.getErrorMsg() != null && !"".equals(status.getErrorMsg())) {
				Toast.makeText(activity, status.getErrorMsg(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show();
				activity.finish();
				activity.overridePendingTransition(0, R.anim.activity_out);
			}
		}
	}
}
