/*
 * Back button for LeaderMailXuanzebumen: finishes the screen and plays the activity_out exit
 * animation with no enter animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailDeptBackListener implements View.OnClickListener {

	final LeaderMailXuanzebumen activity;

	LeaderMailDeptBackListener(LeaderMailXuanzebumen leaderMailXuanzebumen) {
		this.activity = leaderMailXuanzebumen;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.activity_out);

	}
}
