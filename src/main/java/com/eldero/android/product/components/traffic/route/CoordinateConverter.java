/*
 * Reads the latitude and longitude strings saved in "mapinfo" and sends them as a
 * longitude,latitude pair to the coordinate conversion service. The reply goes to a
 * CoordinateCallback bound to the same preferences.
 */
package com.eldero.android.product.components.traffic.route;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.android.platform.net.http.NetworkRequest;

/**
 * 调用百度坐标转换接口，并将转换后的经纬度写回 mapinfo
 */
public class CoordinateConverter {
	public void convertCoordinates(Context context) {
		SharedPreferences sp = context.getSharedPreferences("mapinfo", Activity.MODE_PRIVATE);
		String latitude = sp.getString("latitude", "");
		String longitude = sp.getString("longitude", "");
		
		String url = "http://api.map.baidu.com/geoconv/v1/?coords=" + longitude + "," + latitude
				+ "&from=1&to=5&ak=YOUR_BAIDU_AK";
		NetworkRequest.request(url, 0, new CoordinateCallback(this,sp));
	}

}
