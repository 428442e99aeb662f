/*
 * Closes the mail content screen from its back button and hands the activity's position back to
 * the starting screen in an Intent, under result code 333.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailContentBackListener implements View.OnClickListener {

	final LeaderMailContent activity;

	LeaderMailContentBackListener(LeaderMailContent leaderMailContent) {
		this.activity = leaderMailContent;
	}

	@Override
	public void onClick(View v) {
		//返回时带回当前位置
		Intent intent = new Intent();
		intent.putExtra("position", activity.position);
		// The result must be set before finish() so that it is delivered to the starting activity.
		activity.setResult(333, intent);
		activity.finish();
		// Called after finish(), so the closing screen plays activity_out and no enter animation.
		activity.overridePendingTransition(0, R.anim.activity_out);
	}
}
