/*
 * Configures and starts the location client and holds the latest fix. BaiduLocationListener writes
 * into the package-private fields here and uses context to reach the preferences.
 */
package com.eldero.android.product.components.traffic.route;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationFetcher {
	/**
	 * Static, so constructing another LocationFetcher replaces the client seen by every instance.
	 */
	public static LocationClient locationClient = null;
	LocationClientOption locationOption;
	Context context;

	public LocationFetcher(Context context){
		locationClient = new LocationClient(context);
		this.locationOption = new LocationClientOption();
		this.context = context;
	}

	public void requestLocation() {

		// 设置定位参数
		locationOption.setAddrType("all");
		locationOption.setOpenGps(true);
		locationOption.setPriority(2);

		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(new BaiduLocationListener(this));
		locationClient.start();
	}

	double latitude;
	double longitude;
	String locationName;
	String locationCity;
}
