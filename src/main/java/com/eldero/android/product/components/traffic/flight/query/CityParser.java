/*
 * Parses the city list JSON into CityInfo objects, one for each element of the result array. For
 * each element it copies city, and copies spell into airportCode, when the key is present and not
 * JSON null. The response's resultcode and reason land in static fields shared by all instances.
 * Any exception is printed and ends parsing, keeping the entries gathered so far.
 */
package com.eldero.android.product.components.traffic.flight.query;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市解析类
 */
public class CityParser {
	/**
	 * Static and shared. A response that lacks this key keeps the value from an earlier parse.
	 */
	public static String resultCode;// 字符串类型，返回结果代码
	public static String reason;// 字符串类型，返回结果信息

	public CityParser(Context context) {
	}

	/**
	 * 解析获取的城市数据
	 */
	public ArrayList parseCities(String result) {
		// Returned even on failure, so invalid JSON gives an empty list rather than null.
		ArrayList list = new ArrayList();
		try {

			JSONObject root = new JSONObject(result);
			if (root.isNull("resultcode") == false) {
				resultCode = root.getString("resultcode");
			}
			if (root.isNull("reason") == false) {
				reason = root.getString("reason");
			}
			// 城市信息
			if (root.isNull("result") == false) {
				JSONArray cityArray = root.getJSONArray("result");
				JSONObject cityObject = null;
				CityInfo cityInfo = null;
				for (int i = 0; i < cityArray.length(); i++) {
					cityObject = cityArray.getJSONObject(i);
					cityInfo = new CityInfo();

					// 城市中文名
					if (cityObject.isNull("city") == false) {
						cityInfo.setCity(cityObject.getString("city"));
					}
					// 机场三字码
					if (cityObject.isNull("spell") == false) {
						// The JSON key spell is stored as the airport code.
						cityInfo.setAirportCode(cityObject.getString("spell"));
					}

					list.add(cityInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
