/*
 * Handles the mail submit reply on LeaderMialyanzhengtwo. A non-empty error message is toasted.
 * Otherwise, unless the submit result is "fail", the recorded LeaderMailWrite instance is
 * finished, and then the submit message is toasted.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailSubmitEntity;

class LeaderMailVerifyCodeResultHandler extends Handler {

	final LeaderMialyanzhengtwo activity;

	LeaderMailVerifyCodeResultHandler(LeaderMialyanzhengtwo leaderMialyanzhengtwo) {
		super();
		this.activity = leaderMialyanzhengtwo;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed only for arg1 111; other messages leave it showing.
		if (msg.arg1 == 111) {
			//调接口成功的情况
			activity.progressDialog.dismiss();
			LeaderMailSubmitEntity submitEntity = (LeaderMailSubmitEntity) msg.obj;
			if (submitEntity.getErrorMsg() != null && !"".equals(submitEntity.getErrorMsg())) {
				//调用接口成功，但返回报错信息；信件保留
				Toast.makeText(activity, submitEntity.getErrorMsg(), Toast.LENGTH_SHORT).show();
			} else {
				if (!"fail".equals(submitEntity.getSubmitResult())){
					// The null check skips the finish when no write screen instance is recorded.
					if(LeaderMailWrite.instance != null) {
						LeaderMailWrite.instance.finish();
					}
				}
				Toast.makeText(activity, submitEntity.getSubmitMessage(), Toast.LENGTH_SHORT).show();
			}
			// Runs after either branch, so an error toast still closes this screen while the write
			// screen stays open.
			activity.finish();
		}
	}
}
