/*
 * Turns the airport query's JSON text into a list of AirportInfo objects, one for each element of
 * the top-level result array. From each element it copies only the keys that are present and not
 * JSON null. The response's resultcode and reason go into static fields that every AirportParser
 * instance shares. Any exception during parsing is printed and swallowed, so the caller always
 * gets a list back, which may be empty or only partly filled.
 */
package com.eldero.android.product.components.traffic.flight.query;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机场解析类
 */
public class AirportParser {
	/**
	 * Static, so the latest parse by any instance overwrites it. A response without resultcode, or
	 * with it set to JSON null, leaves the previous value in place.
	 */
	public static String resultCode;// 字符串类型，返回结果代码
	public static String reason;// 字符串类型，返回结果信息

	/**
	 * The context argument is not stored or used.
	 */
	public AirportParser(Context context) {
	}

	/**
	 * 解析获取的机场数据
	 */
	public ArrayList parseAirports(String result) {
		// Created before the try, so entries added before an exception are still returned. For
		// example, if the third array element is not an object, getJSONObject throws there and the
		// first two AirportInfo entries come back.
		ArrayList list = new ArrayList();
		try {
			JSONObject root = new JSONObject(result);
			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// skips the assignment.
			if (root.isNull("resultcode") == false) {
				resultCode = root.getString("resultcode");
			}
			if (root.isNull("reason") == false) {
				reason = root.getString("reason");
			}
			// 机场信息
			if (root.isNull("result") == false) {
				JSONArray airportArray = root.getJSONArray("result");
				JSONObject airportObject = null;
				AirportInfo airportInfo = null;
				for (int i = 0; i < airportArray.length(); i++) {
					airportObject = airportArray.getJSONObject(i);
					airportInfo = new AirportInfo();
					// 城市
					if (airportObject.isNull("city") == false) {
						airportInfo.setCity(airportObject.getString("city"));
					}
					// 机场
					if (airportObject.isNull("airport") == false) {
						airportInfo.setAirport(airportObject.getString("airport"));
					}
					// 三字代码
					if (airportObject.isNull("airport3") == false) {
						airportInfo.setAirport3(airportObject.getString("airport3"));
					}
					// 四字代码
					if (airportObject.isNull("airport4") == false) {
						airportInfo.setAirport4(airportObject.getString("airport4"));
					}
					// 简介
					if (airportObject.isNull("introduce") == false) {
						airportInfo.setIntroduce(airportObject.getString("introduce"));
					}

					list.add(airportInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
