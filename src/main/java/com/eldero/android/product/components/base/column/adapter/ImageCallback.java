/*
 * Image-load listener: when a load finishes with a non-null bitmap, it sets that bitmap on the
 * ImageView captured at construction. It then hands off to the library's default handling.
 */
package com.eldero.android.product.components.base.column.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
	private final ImageView imageView;

	ImageCallback(ColumnGridAdapter columnGridAdapter, ImageView imageView)
	{
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imgUri, View view, Bitmap bitmap)
	{
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}
		super.onLoadingComplete(imgUri, view, bitmap);
	}

}
