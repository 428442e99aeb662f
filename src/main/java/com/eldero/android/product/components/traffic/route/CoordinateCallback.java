/*
 * Handles the reply to CoordinateConverter's request. It reads the JSON "result" array point by
 * point and writes each non-null x and y into "mapinfo" as longitude and latitude, replacing the
 * values the location listener stored.
 */
package com.eldero.android.product.components.traffic.route;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CoordinateCallback implements RequestCallback {
	final CoordinateConverter converter;
	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		String result = bundle.getString(NetConstants.RESULT_KEY);
		// Empty replies, replies containing "errorCode" and the literal "outime" are skipped, so
		// the stored coordinates keep their unconverted values.
		if (result != null && !"".equals(result) && !result.contains("errorCode") && !"outime".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				JSONArray jsonArray = json.getJSONArray("result");
				// With several points, each one overwrites the one before, so the last point's x
				// and y are what remain stored.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject point = new JSONObject(jsonArray.get(i).toString());
					if (!point.isNull("x")) {
						preferences.edit().putString("longitude", String.valueOf(point.getDouble("x"))).commit();
					}
					if (!point.isNull("y")) {
						preferences.edit().putString("latitude", String.valueOf(point.getDouble("y"))).commit();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFail(Bundle bundle, int requestCode) {
	}
	private final SharedPreferences preferences;

	CoordinateCallback(CoordinateConverter converter, SharedPreferences preferences) {
		this.converter = converter;
		this.preferences = preferences;
	}
}
