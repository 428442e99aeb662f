/*
 * Handles weather results for one city page. Every message first ends the pull-to-refresh state. A
 * MSG_WEATHER message then stores the data, wraps it in a new ImageLoader adapter for the list,
 * and resets the shared background alpha that a pull raises; a what of 0 requests the weather
 * again.
 */
package com.eldero.android.product.components.servicelife.weather.home;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.servicelife.weather.adapter.ImageLoader;
import com.eldero.android.product.components.servicelife.weather.model.CityStore;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityData;

class CityDataHandler extends Handler {
	final WeatherCityFragment fragment;
	
	CityDataHandler(final WeatherCityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		fragment.refreshList.onRefreshComplete();
		if (msg.what == CityStore.MSG_WEATHER) {
			fragment.cityData = (WeatherCityData) msg.obj;
			fragment.cityAdapter = new ImageLoader(fragment.getActivity(), fragment.cityData,
					fragment.handler);
			fragment.refreshList.setAdapter(fragment.cityAdapter);
			WeatherHomeFragment.backgroundView.getBackground().setAlpha(0);
		} else if (msg.what == 0) {
			fragment.loadData();
		}
	}

}
