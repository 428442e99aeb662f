/*
 * Image loader callback for one guide page: it keeps the ImageView it was created with and sets
 * the loaded bitmap on that view, not on the view the loader reports.
 */
package com.eldero.android.product.application.control.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 获取引导类图片
 */
class GuideImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	
	final GuidePagerAdapter owner;
	private final ImageView imageView;

	GuideImageListener(GuidePagerAdapter owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		imageView.setImageBitmap(loadedImage);
	}

}
