/*
 * Image-load callback for a row's avatar: it sets the bitmap on the given ImageView only when the
 * load produced a non-null image, leaving the view unchanged otherwise. It then passes the event
 * to the base listener.
 */
package com.eldero.android.product.components.interaction.blog.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class HeadLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final BlogListAdapter adapter;
	private final ImageView headView;

	HeadLoadListener(BlogListAdapter adapter, ImageView headView) {
		super();
		this.adapter = adapter;
		this.headView = headView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			headView.setImageBitmap(loadedImage);
		}
		super.onLoadingComplete(imageUri, view, loadedImage);
	}
}
