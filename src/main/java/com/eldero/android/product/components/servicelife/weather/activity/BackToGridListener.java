package com.eldero.android.product.components.servicelife.weather.activity;

import android.view.View;

/**
 * Shows the chosen-city grid again. The search text and results are left as they are.
 */
class BackToGridListener implements View.OnClickListener {
	final WeatherAddCity city;
	
	BackToGridListener(final WeatherAddCity city) {
		this.city = city;
	}

	@Override
	public void onClick(View v) {
		city.cityList.setVisibility(View.GONE);
		city.cityGrid.setVisibility(View.VISIBLE);

	}

}
