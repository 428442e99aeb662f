package com.eldero.android.product.components.interaction.blog.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class HeadLoadListener extends com.b.a.b.f.c {
	final BlogListAdapter adapter;
	private final ImageView headView;

	HeadLoadListener(BlogListAdapter adapter, ImageView headView) {
		super();
		this.adapter = adapter;
		this.headView = headView;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			headView.setImageBitmap(loadedImage);
		}
		super.a(imageUri, view, loadedImage);
	}
}
