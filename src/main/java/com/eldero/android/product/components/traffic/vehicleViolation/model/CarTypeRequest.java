/*
 * Starts the car-type list request. The response reaches the caller's handler through
 * CarTypeCallback, which reads this object's context and handler.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;

import java.util.ArrayList;

public class CarTypeRequest {
	/**
	 * CarTypeCallback compares incoming request codes against this value and ignores the rest.
	 */
	static int carTypeRequestCode = 111;
	public static ArrayList carTypes = new ArrayList();
	Context context;
	Handler handler;

	public CarTypeRequest(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
	}

	/**
	 * 获取车型分类列表
	 */
	public void requestCarTypes() {
		String url = ApiUrls.plateTypeUrl;
		System.out.println("-------url车辆类型接口------->" + url);
		// The callback keeps this instance so it can reach the handler and the context after the
		// response arrives.
		NetworkRequest.request(url, carTypeRequestCode, new CarTypeCallback(this));
	}
}
