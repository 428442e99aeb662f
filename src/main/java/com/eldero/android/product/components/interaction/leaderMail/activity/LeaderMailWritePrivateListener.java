/*
 * Marks the letter private by setting publicFlag to "2". The private button becomes unclickable
 * with leadermailbox_btn1 and the public button becomes clickable with leadermailbox_btn2.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailWritePrivateListener implements View.OnClickListener {

	final LeaderMailWrite activity;

	LeaderMailWritePrivateListener(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public void onClick(View v) {
		// The submit listener sends this flag as "ispublic".
		activity.publicFlag = "2";
		activity.publicButton.setClickable(true);
		activity.privateButton.setClickable(false);
		activity.privateButton.setBackgroundResource(R.drawable.leadermailbox_btn1);
		activity.publicButton.setBackgroundResource(R.drawable.leadermailbox_btn2);
	}
}
