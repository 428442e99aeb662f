/*
 * Handler for the home screen: what 1 reloads the chosen cities and rebuilds the pager, and what 0
 * jumps the pager to the page given in arg1.
 */
package com.eldero.android.product.components.servicelife.weather.home;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
	final WeatherHomeFragment home;
	
	HomeHandler(final WeatherHomeFragment home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 1) {
			home.refreshCities();
		} else if (msg.what == 0) {
			home.currentIndex = msg.arg1;
			home.pager.setCurrentItem(home.currentIndex);
		}
	}
}
