/*
 * Image-load callback for a post's own picture. On success it scales the bitmap through the
 * adapter's scaleBitmap, puts it in picView and makes transformView visible; on a null bitmap it
 * hides transformView instead. getView passes the repost picture view as transformView, so that
 * view's visibility changes, not the one being filled.
 */
package com.eldero.android.product.components.interaction.blog.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class PicLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final BlogListAdapter adapter;
	private final ImageView transformView;
	private final ImageView picView;

	PicLoadListener(BlogListAdapter adapter, ImageView transformView,
			ImageView picView) {
		super();
		this.adapter = adapter;
		this.transformView = transformView;
		this.picView = picView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			Bitmap scaledImage = adapter.scaleBitmap(loadedImage);
			transformView.setVisibility(View.VISIBLE);
			picView.setImageBitmap(scaledImage);
		} else
			transformView.setVisibility(View.GONE);
		super.onLoadingComplete(imageUri, view, loadedImage);
	}

}
