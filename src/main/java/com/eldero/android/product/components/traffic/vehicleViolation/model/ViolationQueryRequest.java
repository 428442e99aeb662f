/*
 * Sends the violation query for one vehicle. The URL is built from city code, plate, engine number
 * and frame number, and the reply goes to the handler through ViolationQueryCallback.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;

public class ViolationQueryRequest {

	/**
	 * ViolationQueryCallback acts only on responses that carry this code.
	 */
	public static int queryRequestCode = 222;
	Context context;
	Handler handler;

	/**
	 * Leaves context and handler null, and the callback reads both, so queryViolations needs the
	 * two-argument constructor.
	 */
	public ViolationQueryRequest() {
		super();
	}

	public ViolationQueryRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void queryViolations(String cityCode, String plate, String engineNo, String frameNo) {
		// The arguments are passed to the URL builder in this order, so callers must keep
		// cityCode, plate, engineNo and frameNo in their positions.
		String url = ApiUrls.getInstance().getViolationQueryUrl(cityCode, plate, engineNo, frameNo);
		System.out.println("-------请求查询接口------->" + url);
		
		NetworkRequest.request(url, queryRequestCode, new ViolationQueryCallback(this));
		
	}

}
