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
		activity.publicFlag = "1";
		activity.publicButton1.setClickable(false);
		activity.publicButton2.setClickable(true);
		activity.publicButton1.setBackgroundResource(R.drawable.leadermailbox_btn1);
		activity.publicButton2.setBackgroundResource(R.drawable.leadermailbox_btn2);
	}
}
