/*
 * Long-pressing the picture attachment clears imageFile and hides its view. The whole upload area
 * is hidden only when audioFile is null as well.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

class LeaderMailWriteClearExtraLongClickListener implements View.OnLongClickListener {

	final LeaderMailWrite activity;

	LeaderMailWriteClearExtraLongClickListener(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.imageFile = null;
		activity.pictureView.setVisibility(View.GONE);
		if (activity.audioFile == null) {
			activity.uploadLayout.setVisibility(View.GONE);
		}
		// Returning true consumes the long press.
		return true;
	}
}
