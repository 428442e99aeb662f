package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

class LeaderMailQueryResetListener implements View.OnClickListener {

	final LeaderMailChaxun activity;

	LeaderMailQueryResetListener(LeaderMailChaxun leaderMailChaxun) {
		this.activity = leaderMailChaxun;
	}

	@Override
	public void onClick(View v) {
		activity.searchNumber1.setText("");
		activity.searchNumber2.setText("");
	}
}
