/*
 * A tap on a chosen city in the grid sends what 0, with the tapped position in arg1, to the home
 * screen's handler, which moves its pager to that page, and then closes the picker. Grid positions
 * match pages because the grid and the home pager are both filled from getChosenCities.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.servicelife.weather.home.WeatherHomeFragment;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final WeatherAddCity activity;
	
	GridItemClickListener(final WeatherAddCity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = pos;
		WeatherHomeFragment.handler.sendMessage(msg);
		activity.finish();

	}

}
