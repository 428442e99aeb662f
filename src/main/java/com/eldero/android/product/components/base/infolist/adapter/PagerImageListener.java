package com.eldero.android.product.components.base.infoList.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Image-load callback for pager pages that puts the finished bitmap into the target view once
 * loading completes.
 */
class PagerImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final InfoListPagerAdapter owner;
	
   PagerImageListener(InfoListPagerAdapter pagerAdapter) {
        owner = pagerAdapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        // A null bitmap leaves the view as it is; the cast relies on the loader being given an
        // ImageView, as InfoListPagerAdapter does.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap(loadedImage);
        }
    }
}
