/*
 * A grid-cell image callback. It sets the loaded bitmap on the stored ImageView when loading
 * succeeds with a non-null bitmap, then defers to the superclass handler.
 */
package com.eldero.android.product.components.servicelife.phoneNum.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class MainGridImageListener extends SimpleImageLoadingListener{

	private final ImageView imageView;
	MainGridImageListener(ImageView view){
		this.imageView = view;
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(loadedImage!=null)
			imageView.setImageBitmap(loadedImage);
		super.onLoadingComplete(imageUri, view, loadedImage);
	}
	
}
