/*
 * Receives location fixes from the client that LocationFetcher starts, copies latitude, longitude,
 * address and city into that fetcher's fields, and saves them as strings in the private "mapinfo"
 * preferences. It then has CoordinateConverter read the coordinates back from those preferences
 * and convert them.
 */
package com.eldero.android.product.components.traffic.route;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class BaiduLocationListener implements BDLocationListener {
	
	private final LocationFetcher fetcher;

	public BaiduLocationListener(LocationFetcher locationFetcher) {
		this.fetcher = locationFetcher;
	}

	@Override
	public void onReceivePoi(BDLocation location) {
		
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, so earlier values in the fetcher and in "mapinfo" stay as they
		// were.
		if (location != null) {
			fetcher.latitude = location.getLatitude();
			fetcher.longitude = location.getLongitude();
			fetcher.locationName = location.getAddrStr();
			fetcher.locationCity = location.getCity();
			SharedPreferences sp = fetcher.context.getSharedPreferences("mapinfo", Activity.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putString("latitude", Double.toString(fetcher.latitude));
			editor.putString("longitude", Double.toString(fetcher.longitude));
			editor.putString("locationName", fetcher.locationName);
			editor.putString("locationCity", fetcher.locationCity);
			// The converter reads latitude and longitude back from "mapinfo" below, so without
			// this commit it would send the previous fix.
			editor.commit();
			CoordinateConverter coordinateConverter = new CoordinateConverter();
			//调接口转换已保存的经纬度坐标
			coordinateConverter.convertCoordinates(fetcher.context);
		}
	}

}
