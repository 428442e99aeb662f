/*
 * Back button for LeaderMailyanzheng: finishes the screen and plays the activity_out exit
 * animation with no enter animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailVerifyBackListener implements View.OnClickListener {

	final LeaderMailyanzheng activity;

	LeaderMailVerifyBackListener(LeaderMailyanzheng leaderMailyanzheng) {
		this.activity = leaderMailyanzheng;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.activity_out);
	}
}
