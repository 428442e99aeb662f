/*
 * Universal Image Loader callback that runs the default completion handling and then puts the
 * loaded bitmap into the target view.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class LeaderMailWriteImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final LeaderMailWrite activity;

	LeaderMailWriteImageLoadListener(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		((ImageView) view).setImageBitmap(loadedImage);

	}

}
