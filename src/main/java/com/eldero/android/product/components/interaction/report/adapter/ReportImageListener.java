package com.eldero.android.product.components.interaction.report.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

 	 /**
 	  * After the superclass call, onLoadingComplete puts the bitmap it receives onto the view
 	  * given here. The adapter uses this to show an avatar loaded via itemImage in the round header image.
 	  */
 	 class ReportImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

 	     private final ImageView imageView;
 	final ReportListAdapter adapter;
 	     ReportImageListener(ReportListAdapter adapter,ImageView _imageView) {
 	    	 this.adapter=adapter;
 	         imageView = _imageView;
 	     }

 	    @Override
 	    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
 	         super.onLoadingComplete(imageUri, view, loadedImage);
 	         imageView.setImageBitmap(loadedImage);
 	     }
 	}
