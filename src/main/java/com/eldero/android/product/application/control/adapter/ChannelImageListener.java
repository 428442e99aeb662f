/*
 * Image loader callback for channel icons: after the default handling it sets the loaded bitmap on
 * the reported view, cast to ImageView, so it works only with ImageView targets.
 */
package com.eldero.android.product.application.control.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 栏目图片加载完成后显示图片
 */
class ChannelImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final ChannelListAdapter owner;

	ChannelImageListener(ChannelListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		ImageView channelImage = (ImageView)view;
		channelImage.setImageBitmap(loadedImage);
	}

}
