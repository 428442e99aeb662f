/*
 * Resend button of LeaderMialyanzhengtwo: requests a new verification code for the stored phone
 * through a fresh model bound to the activity's resultHandler.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;

class LeaderMailVerifyResendListener implements View.OnClickListener {

	final LeaderMialyanzhengtwo activity;

	LeaderMailVerifyResendListener(LeaderMialyanzhengtwo leaderMialyanzhengtwo) {
		this.activity = leaderMialyanzhengtwo;
	}

	@Override
	public void onClick(View v) {
		//点击重新获取按钮
		LeaderMailModel mailModel = new LeaderMailModel(activity, activity.resultHandler);
		mailModel.requestVerifyCode(activity.phone);
	}
}
