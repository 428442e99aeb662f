/*
 * Pager adapter for the home screen that builds one WeatherCityFragment per entry of the static
 * chosenCities list. That list must be set before the adapter is attached, as refreshCities does.
 */
package com.eldero.android.product.components.servicelife.weather.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;

/**
 * 天气页面的适配器
 */
class WeatherPagerAdapter extends FragmentStatePagerAdapter {
	final WeatherHomeFragment home;
	
	public WeatherPagerAdapter(WeatherHomeFragment home, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.home = home;
	}

	@Override
	public Fragment getItem(int position) {
		// currentFragment ends up as the last page the pager asked for, which may be a neighbour
		// of the visible page.
		home.currentFragment = WeatherCityFragment
				.newInstance((WeatherCityChooseEntity) WeatherHomeFragment.chosenCities.get(position));
		return home.currentFragment;
	}

	@Override
	public int getCount() {
		return WeatherHomeFragment.chosenCities.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

}
