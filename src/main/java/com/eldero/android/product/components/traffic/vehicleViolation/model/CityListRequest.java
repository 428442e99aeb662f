/*
 * Starts the city-list request. The response reaches the caller's handler through
 * CityListCallback.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;

public class CityListRequest {
	/**
	 * CityListCallback acts only on responses that carry this code.
	 */
	static int cityRequestCode = 222;
	Context context;
	Handler handler;

	public CityListRequest(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
	}

	/**
	 * 获取城市列表
	 */
	public void requestCities() {
		String url = ApiUrls.cityListUrl;
		System.out.println("-------城市选择接口------->" + url);
		
		NetworkRequest.request(url, cityRequestCode, new CityListCallback(this));
		
	}
}
