/*
 * Long-pressing the audio attachment clears audioFile and hides its view. The whole upload area is
 * hidden only when imageFile is null as well.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

class LeaderMailWriteClearLongClickListener implements View.OnLongClickListener {

	final LeaderMailWrite activity;

	LeaderMailWriteClearLongClickListener(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.audioFile = null;
		activity.audioView.setVisibility(View.GONE);
		if (activity.imageFile == null) {
			activity.uploadLayout.setVisibility(View.GONE);
		}
		// Returning true consumes the long press.
		return true;
	}
}
