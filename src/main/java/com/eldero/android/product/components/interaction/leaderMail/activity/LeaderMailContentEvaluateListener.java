/*
 * Opens the evaluation screen from the mail content page and passes the from value with the
 * identifiers for that source: the mail number and query code when from is "chaxun", otherwise the
 * transact id.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailContentEvaluateListener implements View.OnClickListener {

	final LeaderMailContent activity;

	LeaderMailContentEvaluateListener(LeaderMailContent leaderMailContent) {
		this.activity = leaderMailContent;
	}

	@Override
	public void onClick(View v) {
		//点击评价按钮
		Intent intent = new Intent(activity, LeaderMailEvaluate.class);
		intent.putExtra("from", activity.from);
		// The constant goes first in equals, so a null from falls through to the transact id
		// branch.
		if ("chaxun".equals(activity.from)) {
			intent.putExtra("mailnumber", activity.mailNumber);
			intent.putExtra("querycode", activity.queryCode);
		} else {
			intent.putExtra("transactid", activity.transactId);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_in, 0);
	}
}
