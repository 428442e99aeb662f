/*
 * Closes the search screen on its back control, finishing the activity and playing only the exit
 * animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailSearchBackListener implements View.OnClickListener{
	final LeaderMailSearch owner;
	LeaderMailSearchBackListener(LeaderMailSearch owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.finish();
		owner.overridePendingTransition(0, R.anim.activity_out);
	}
}
