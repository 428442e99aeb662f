/*
 * Supplies the views for the home background switcher: each is an ImageView scaled with
 * CENTER_CROP, so the image fills the switcher and its edges are cropped.
 */
package com.eldero.android.product.components.servicelife.weather.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/* 背景切换监听 */
class ImageSwitcherFactory implements ViewSwitcher.ViewFactory {
	final WeatherHomeFragment home;
	
	ImageSwitcherFactory(final WeatherHomeFragment home) {
		this.home = home;
	}

	@Override
	public View makeView() {

		ImageView i = new ImageView(home.getActivity());
		i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return i;
	}

}
