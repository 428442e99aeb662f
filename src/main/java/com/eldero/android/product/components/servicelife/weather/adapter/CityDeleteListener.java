/*
 * On click, deletes the city at a fixed adapter position through CityStore, then sends message 1
 * to the adapter's handler. The adapter's own list is not changed here.
 */
package com.eldero.android.product.components.servicelife.weather.adapter;

import android.view.View;

import com.eldero.android.product.components.servicelife.weather.model.CityStore;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;

class CityDeleteListener implements View.OnClickListener {
		
		final CityChooseAdapter adapter;
		private final int position;
		
		CityDeleteListener(CityChooseAdapter cityChooseAdapter, int position) {
			this.adapter = cityChooseAdapter;
			// The position is the one captured when getView built the cell.
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			CityStore cityStore = new CityStore(adapter.activity, null);
			cityStore.deleteCity(((WeatherCityChooseEntity)adapter.cities.get(position)).getCityid());
			adapter.handler.sendEmptyMessage(1);
		}
	}
