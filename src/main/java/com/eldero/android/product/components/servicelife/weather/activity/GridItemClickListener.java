package com.eldero.android.product.components.servicelife.weather.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.servicelife.weather.home.WeatherHomeFragment;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final WeatherAddCity city;
	
	GridItemClickListener(final WeatherAddCity city) {
		this.city = city;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Message 0 asks the home page to show page pos. The grid and the pager both come from
		// getChosenCities, so their positions match.
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = pos;
		WeatherHomeFragment.handler.sendMessage(msg);
		city.finish();

	}

}
