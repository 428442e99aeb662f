/*
 * Reset button of LeaderMailChaxun: empties the mail number and query code inputs but leaves the
 * activity's stored mailNumber and queryCode unchanged.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

class LeaderMailQueryResetListener implements View.OnClickListener {

	final LeaderMailChaxun activity;

	LeaderMailQueryResetListener(LeaderMailChaxun leaderMailChaxun) {
		this.activity = leaderMailChaxun;
	}

	@Override
	public void onClick(View v) {
		activity.mailNumberInput.setText("");
		activity.queryCodeInput.setText("");
	}
}
