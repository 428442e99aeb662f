package com.eldero.android.product.components.interaction.report.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a loaded image on its view; a null bitmap leaves the view as it was.
 */
class ContentImageListener extends SimpleImageLoadingListener {

	final ReportListAdapter owner;

	ContentImageListener(ReportListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (loadedImage != null) {
			((ImageView) view).setImageBitmap(loadedImage);
		}
	}
}
