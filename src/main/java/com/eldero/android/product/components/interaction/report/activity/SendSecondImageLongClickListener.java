/*
 * On a long press of the video preview, removes one attachment from ReportSendActivity.fileList
 * and re-enables the audio and image buttons.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.view.View;

class SendSecondImageLongClickListener implements
		View.OnLongClickListener {
	final ReportSendActivity activity;

	SendSecondImageLongClickListener(
			ReportSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.videoPreview
				.setVisibility(View.GONE);
		// With two or more entries index 1 goes; with one, index 0 goes and the upload area hides.
		// An empty fileList makes remove(0) throw.
		if (activity.fileList.size() > 1) {
			activity.fileList.remove(1);
		} else {
			activity.uploadLayout
					.setVisibility(View.GONE);
			activity.fileList.remove(0);
		}
		activity.upAudio.setClickable(true);
		activity.upImage.setClickable(true);
		return false;
	}

}
