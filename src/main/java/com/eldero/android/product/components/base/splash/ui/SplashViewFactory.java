/*
 * Creates the views the ImageSwitcher alternates between. Each is an ImageView that fills its
 * parent and center-crops, so a slide covers the screen whatever its aspect ratio.
 */
package com.eldero.android.product.components.base.splash.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

class SplashViewFactory implements ViewSwitcher.ViewFactory {
	final SplashFragment fragment;
	
	SplashViewFactory(SplashFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public View makeView() {
		ImageView imageView = new ImageView(fragment.getActivity());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		imageView.setLayoutParams(layoutParams);
		return imageView;
	}
}
