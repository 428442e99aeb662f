/*
 * Runs on the city picker's handler and applies each message to WeatherAddCity. A MSG_CITY_UPDATED
 * message reloads all cities, and a what of 111 stores msg.obj as the full city list. A what of 1
 * rebuilds the chosen-city grid, shows it in place of the search list and sends 1 to the home
 * screen's handler so it refreshes.
 */
package com.eldero.android.product.components.servicelife.weather.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.servicelife.weather.home.WeatherHomeFragment;
import com.eldero.android.product.components.servicelife.weather.model.CityStore;

import java.util.ArrayList;

/**
 * 城市控制器
 */
class AddCityHandler extends Handler {
	final WeatherAddCity activity;
	
	AddCityHandler(final WeatherAddCity activity) {
		this.activity = activity;
		
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == CityStore.MSG_CITY_UPDATED) {
			activity.cityModel.loadAllCities();
		} else if (msg.what == 111) {
			activity.allCities = (ArrayList) msg.obj;
		} else if (msg.what == 1) {
			// 重新加载myCities
			activity.showGridCities();
			activity.cityList.setVisibility(View.GONE);
			activity.cityGrid.setVisibility(View.VISIBLE);
			// 通知主界面刷新城市数据
			WeatherHomeFragment.handler.sendEmptyMessage(1);
		}

	}
}
