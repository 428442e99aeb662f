package com.eldero.android.product.components.traffic.flight.query;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 航班信息解析类
 */
public class FlightInfoParser {
	/**
	 * Static and shared with every instance. Each parse overwrites them, and a missing key keeps
	 * the last response's value.
	 */
	public static String resultCode;// 字符串类型，返回结果代码
	public static String reason;// 字符串类型，返回结果信息

	public FlightInfoParser(Context context) {
	}

	/**
	 * 解析获取的航班信息数据
	 */
	public ArrayList parseFlights(String result) {
		ArrayList list = new ArrayList();
		// Any failure ends parsing. The caller gets the flights built so far, possibly none, never
		// null.
		try {

			JSONObject root = new JSONObject(result);
			if (root.isNull("resultcode") == false) {
				resultCode = root.getString("resultcode");
			}
			if (root.isNull("reason") == false) {
				reason = root.getString("reason");
			}
			// 航班信息
			if (root.isNull("result") == false) {
				// getJSONArray throws if "result" is present but not an array, which yields an
				// empty list through the catch.
				JSONArray ariticleArray = root.getJSONArray("result");
				JSONObject articleObject = null;
				FlightInfo flightInfo = null;
				for (int i = 0; i < ariticleArray.length(); i++) {
					// An element that is not an object stops the loop there, and earlier flights
					// are kept.
					articleObject = ariticleArray.getJSONObject(i);
					flightInfo = new FlightInfo();

					// 航班号
					if (articleObject.isNull("name") == false) {
						flightInfo.setName(articleObject.getString("name"));
					}
					// 所属航空
					if (articleObject.isNull("complany") == false) {
						flightInfo.setComplany(articleObject.getString("complany"));
					}
					// 机型
					if (articleObject.isNull("AirModel") == false) {
						flightInfo.setAirModel(articleObject.getString("AirModel"));
					}
					// 机龄
					if (articleObject.isNull("AirAge") == false) {
						flightInfo.setAirAge(articleObject.getString("AirAge"));
					}
					// 出发城市
					if (articleObject.isNull("start") == false) {
						flightInfo.setStart(articleObject.getString("start"));
					}
					// 到达城市
					if (articleObject.isNull("end") == false) {
						flightInfo.setEnd(articleObject.getString("end"));
					}
					// 出发三字代码
					if (articleObject.isNull("DepCode") == false) {
						flightInfo.setDepCode(articleObject.getString("DepCode"));
					}
					// 到达三字代码
					if (articleObject.isNull("ArrCode") == false) {
						flightInfo.setArrCode(articleObject.getString("ArrCode"));
					}
					// 航班状态
					if (articleObject.isNull("status") == false) {
						flightInfo.setStatus(articleObject.getString("status"));
					}
					// 计划起飞时间
					if (articleObject.isNull("DepTime") == false) {
						flightInfo.setDepTime(articleObject.getString("DepTime"));
					}
					// 计划到达时间
					if (articleObject.isNull("ArrTime") == false) {
						flightInfo.setArrTime(articleObject.getString("ArrTime"));
					}
					// 预计起飞时间
					if (articleObject.isNull("Dexpected") == false) {
						flightInfo.setDExpected(articleObject.getString("Dexpected"));
					}
					// 预计到达时间
					if (articleObject.isNull("Aexpected") == false) {
						flightInfo.setAExpected(articleObject.getString("Aexpected"));
					}
					// 实际起飞时间
					if (articleObject.isNull("Dactual") == false) {
						flightInfo.setDActual(articleObject.getString("Dactual"));
					}
					// 实际到达时间
					if (articleObject.isNull("Aactual") == false) {
						flightInfo.setAActual(articleObject.getString("Aactual"));
					}
					// 是否有餐
					if (articleObject.isNull("food") == false) {
						flightInfo.setFood(articleObject.getString("food"));
					}
					// 准点率
					if (articleObject.isNull("OnTimeRate") == false) {
						flightInfo.setOnTimeRate(articleObject.getString("OnTimeRate"));
					}
					// 飞行时间
					if (articleObject.isNull("FlyTime") == false) {
						flightInfo.setFlyTime(articleObject.getString("FlyTime"));
					}
					// 出发地交通概况
					if (articleObject.isNull("DepTrafficState") == false) {
						flightInfo.setDepTrafficState(articleObject.getString("DepTrafficState"));
					}
					// 出发地气温
					if (articleObject.isNull("DepTemperature") == false) {
						flightInfo.setDepTemperature(articleObject.getString("DepTemperature"));
					}
					// 到达地交通概况
					if (articleObject.isNull("ArrTrafficState") == false) {
						flightInfo.setArrTrafficState(articleObject.getString("ArrTrafficState"));
					}
					// 到达地气温
					if (articleObject.isNull("ArrTemperature") == false) {
						flightInfo.setArrTemperature(articleObject.getString("ArrTemperature"));
					}

					// The four-letter codes, airports, terminals and delays are not read here, so
					// those fields stay null.
					list.add(flightInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
