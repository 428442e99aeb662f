/*
 * Tracks pager changes on the home screen. Selecting a page updates the current index, sets the
 * title from the shared chosen-city list and sets the background switcher's animations. A drag
 * that ends on the first page without moving any page triggers the back button.
 */
package com.eldero.android.product.components.servicelife.weather.home;

import android.support.v4.view.ViewPager;
import android.view.animation.AnimationUtils;

import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.lxzw.jmportal.activity.R;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	final WeatherHomeFragment home;

	/**
	 * First positive pixel offset seen during the current scroll, or 0 if the pages never moved;
	 * it is reset to 0 each time the pager goes idle.
	 */
	int dragOffsetPixels;

	HomePageChangeListener(final WeatherHomeFragment home) {
		this.home = home;
		dragOffsetPixels = 0;
	}

	@Override
	public void onPageSelected(int index) {
		home.currentIndex = index;
		home.titleView.setText(((WeatherCityChooseEntity) WeatherHomeFragment.chosenCities.get(home.currentIndex)).getCityName() + "天气");
		WeatherHomeFragment.bgSwitcher.setInAnimation(AnimationUtils.loadAnimation(home.getActivity(), R.anim.imageswitcher_enter));
		WeatherHomeFragment.bgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(home.getActivity(), R.anim.imageswitcher_out));
	}

	@Override
	public void onPageScrolled(int index, float offset, int offsetPixels) {

		if (dragOffsetPixels == 0) {
			dragOffsetPixels = Math.max(dragOffsetPixels, offsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (dragOffsetPixels == 0 && home.pager.getCurrentItem() == 0
					&& home.pager.getChildCount() != 1) {
				// 在第一页继续向右拖动而没有滑动时，执行返回
				home.backButton.performClick();
			}

			dragOffsetPixels = 0;

		}
	}
}
