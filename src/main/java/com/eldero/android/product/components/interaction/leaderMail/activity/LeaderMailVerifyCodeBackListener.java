/*
 * Back button for LeaderMialyanzhengtwo: finishes the code entry screen and plays the activity_out
 * exit animation with no enter animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailVerifyCodeBackListener implements View.OnClickListener {

	final LeaderMialyanzhengtwo activity;

	LeaderMailVerifyCodeBackListener(LeaderMialyanzhengtwo leaderMialyanzhengtwo) {
		this.activity = leaderMialyanzhengtwo;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.activity_out);
	}
}
