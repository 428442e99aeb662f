/*
 * Handles a tap on a search result. It hides the keyboard and builds a chosen-city entry from the
 * tapped city, with empty temperatures and picture URL. It adds that entry to the store unless the
 * city id is already there, in which case it shows a toast instead. Either way it then sends 1 to
 * the activity's handler, which rebuilds the grid and notifies the home screen.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityChooseEntity;
import com.eldero.android.product.components.servicelife.weather.model.WeatherCityEntity;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final WeatherAddCity activity;
	
	CityItemClickListener(final WeatherAddCity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);

		// pos indexes filteredCities, the same list object the result adapter was built from in
		// filterCities, so positions line up with the rows shown.
		String cityid = ((WeatherCityEntity) activity.filteredCities.get(pos)).getCityid();
		WeatherCityChooseEntity entity = new WeatherCityChooseEntity();
		entity.setCityid(cityid);
		entity.setCityName(((WeatherCityEntity) activity.filteredCities.get(pos)).getCityName());
		entity.setMaxtemp("");
		entity.setMintemp("");
		entity.setPicurl("");

		if (!activity.cityModel.isCityAdded(cityid)) {
			activity.cityModel.addCity(entity);
		} else {
			ToastHelper.getInstance().showToast("此城市已添加过", activity);
		}

		activity.handler.sendEmptyMessage(1);
	}

}
