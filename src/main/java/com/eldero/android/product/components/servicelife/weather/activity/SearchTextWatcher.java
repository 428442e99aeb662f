package com.eldero.android.product.components.servicelife.weather.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the search results in place of the chosen-city grid and filters them as the text changes.
 */
class SearchTextWatcher implements TextWatcher {
	final WeatherAddCity activity;

	SearchTextWatcher(final WeatherAddCity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.cityGrid.setVisibility(View.GONE);
		activity.cityList.setVisibility(View.VISIBLE);
		activity.filterCities(s.toString());
	}

}
