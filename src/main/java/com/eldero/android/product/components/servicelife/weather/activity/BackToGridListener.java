/*
 * Click handler that hides the search result list and shows the chosen-city grid again, without
 * touching either list's data.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.view.View;

class BackToGridListener implements View.OnClickListener {
	final WeatherAddCity activity;
	
	BackToGridListener(final WeatherAddCity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cityList.setVisibility(View.GONE);
		activity.cityGrid.setVisibility(View.VISIBLE);

	}

}
