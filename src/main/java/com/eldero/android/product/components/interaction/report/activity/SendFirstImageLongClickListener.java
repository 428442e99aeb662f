package com.eldero.android.product.components.interaction.report.activity;

import android.view.View;

class SendFirstImageLongClickListener implements
		View.OnLongClickListener {
	final ReportSendActivity activity;

	SendFirstImageLongClickListener(
			ReportSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.audioPreview
				.setVisibility(View.GONE);
		// With two attachments the recording is removed, otherwise the only one. An empty
		// fileList makes remove(0) throw.
		if (activity.fileList.size() > 1) {
			activity.fileList.remove(activity.audioFile);
		} else {
			activity.uploadLayout
					.setVisibility(View.GONE);
			activity.fileList.remove(0);
		}
		activity.upVideo.setClickable(true);
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
