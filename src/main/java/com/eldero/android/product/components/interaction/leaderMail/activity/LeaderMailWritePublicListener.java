/*
 * Marks the letter public by setting publicFlag to "1". The public button becomes unclickable with
 * leadermailbox_btn1 and the private button becomes clickable with leadermailbox_btn2.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailWritePublicListener implements View.OnClickListener {

	final LeaderMailWrite activity;

	LeaderMailWritePublicListener(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public void onClick(View v) {
		// The submit listener sends this flag as "ispublic".
		activity.publicFlag = "1";
		activity.publicButton.setClickable(false);
		activity.privateButton.setClickable(true);
		activity.publicButton.setBackgroundResource(R.drawable.leadermailbox_btn1);
		activity.privateButton.setBackgroundResource(R.drawable.leadermailbox_btn2);
	}
}
