package com.eldero.android.product.components.servicelife.weather.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * Test host: the index frame showing the weather screen with the arguments the fragment factory
 * gives it (resourceid), as the channel menu shows it.
 */
public class WeatherHost extends IndexFrameActivity {

	@Override
	public Fragment getLeftMenuFragment() {
		return new Fragment();
	}

	@Override
	public Fragment getRightMenuFragment() {
		return new Fragment();
	}

	@Override
	public Fragment getMainFragment() {
		Bundle bundle = new Bundle();
		bundle.putString("resourceid", "5001");
		Fragment fragment = new WeatherHomeFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public WeatherHomeFragment home() {
		return (WeatherHomeFragment) getSupportFragmentManager().findFragmentById(R.id.main_fram);
	}

	public ViewPager pager() {
		return (ViewPager) findViewById(R.id.pager);
	}

	/** The shown page of the named city, or null. */
	public WeatherCityFragment page(String cityName) {
		for (Fragment fragment : home().getChildFragmentManager().getFragments()) {
			if (fragment instanceof WeatherCityFragment && fragment.getView() != null
					&& cityName.equals(((WeatherCityChooseEntity) fragment.getArguments().getSerializable("cityInfo")).getCityName())) {
				return (WeatherCityFragment) fragment;
			}
		}
		return null;
	}
}
