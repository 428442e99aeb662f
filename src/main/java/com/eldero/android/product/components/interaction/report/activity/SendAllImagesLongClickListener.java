/*
 * On a long press, clears every attachment of ReportSendActivity: it hides the upload area and
 * image preview, empties fileList, and makes the video button clickable again.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.view.View;

class SendAllImagesLongClickListener implements
		View.OnLongClickListener {

	final ReportSendActivity activity;

	SendAllImagesLongClickListener(
			ReportSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.uploadLayout
				.setVisibility(View.GONE);
		activity.imagePreview.setVisibility(View.GONE);
		activity.fileList.clear();
		activity.upVideo.setClickable(true);
		return false;
	}
}
