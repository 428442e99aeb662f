/*
 * Image-load callback for a repost's picture: a non-null bitmap is scaled with the adapter's
 * scaleBitmap and shown in the same ImageView, which is made visible. A null bitmap hides that
 * view. The base listener is then notified in both cases.
 */
package com.eldero.android.product.components.interaction.blog.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class TransformPicLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final BlogListAdapter adapter;

	private final ImageView imageView;

	TransformPicLoadListener(BlogListAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			Bitmap scaledImage = adapter.scaleBitmap(loadedImage);
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(scaledImage);
		} else
			imageView.setVisibility(View.GONE);
		super.onLoadingComplete(imageUri, view, loadedImage);
	}
}
