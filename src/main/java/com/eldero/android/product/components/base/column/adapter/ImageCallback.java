package com.eldero.android.product.components.base.column.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageCallback extends com.b.a.b.f.c
{
	private final ImageView imageView;

	ImageCallback(ColumnGridAdapter columnGridAdapter, ImageView imageView)
	{
		this.imageView = imageView;
	}

	/**
	 * Sets a loaded bitmap on the held view; a null bitmap leaves the view as it was.
	 */
	@Override
	public void a(String imgUri, View view, Bitmap bitmap)
	{
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}
		super.a(imgUri, view, bitmap);
	}

}
