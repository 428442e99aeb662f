package com.eldero.android.product.components.servicelife.phoneNum.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.f.c;

/**
 * Puts each loaded bitmap into the list row's ImageView.
 */
class PhoneListImageListener extends c{

	private final ImageView imageView;
	PhoneListImageListener(ImageView view){
		imageView=view;
	}
	
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the current image unchanged; the superclass call runs either way.
		if(loadedImage!=null){
			imageView.setImageBitmap(loadedImage);
		}
		super.a(imageUri, view, loadedImage);
	}
}
