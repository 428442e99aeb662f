/*
 * Parses the direct-flight query JSON into a list of FlightInfo objects, one for each element of
 * the result array. Only the keys listed below are copied, each when present and not JSON null;
 * the key casing differs from the field names in places, such as AirModel and Dexpected. The
 * top-level resultcode and reason are written to static fields shared across instances. Any
 * exception is printed, and the list built up to that point is returned.
 */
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
	 * Static, so it reflects the most recent response parsed by any FlightInfoParser. It keeps the
	 * old value when a response lacks the key.
	 */
	public static String resultCode;// 字符串类型，返回结果代码
	public static String reason;// 字符串类型，返回结果信息

	/**
	 * The context is ignored.
	 */
	public FlightInfoParser(Context context) {
	}

	/**
	 * 解析获取的航班信息数据
	 */
	public ArrayList parseFlights(String result) {
		// Declared outside the try, so a failure partway through the array still returns the
		// earlier entries.
		ArrayList list = new ArrayList();
		try {

			// Text that is not a JSON object throws here, and the method then returns an empty
			// list.
			JSONObject root = new JSONObject(result);
			if (root.isNull("resultcode") == false) {
				resultCode = root.getString("resultcode");
			}
			if (root.isNull("reason") == false) {
				reason = root.getString("reason");
			}
			// 航班信息
			if (root.isNull("result") == false) {
				// If result holds something other than an array, this throws and the list stays
				// empty.
				JSONArray flightArray = root.getJSONArray("result");
				JSONObject flightObject = null;
				FlightInfo flightInfo = null;
				// Each pass creates a fresh FlightInfo, so a key missing in one element never
				// inherits a value from another.
				for (int i = 0; i < flightArray.length(); i++) {
					// If any element is not a JSON object this throws. For example, with a bad
					// fourth element, three flights are returned.
					flightObject = flightArray.getJSONObject(i);
					flightInfo = new FlightInfo();

					// 航班号
					if (flightObject.isNull("name") == false) {
						flightInfo.setName(flightObject.getString("name"));
					}
					// 所属航空
					if (flightObject.isNull("complany") == false) {
						flightInfo.setComplany(flightObject.getString("complany"));
					}
					// 机型
					if (flightObject.isNull("AirModel") == false) {
						// The JSON key is AirModel with a capital A, while the setter is
						// setAirModel.
						flightInfo.setAirModel(flightObject.getString("AirModel"));
					}
					// 机龄
					if (flightObject.isNull("AirAge") == false) {
						flightInfo.setAirAge(flightObject.getString("AirAge"));
					}
					// 出发城市
					if (flightObject.isNull("start") == false) {
						flightInfo.setStart(flightObject.getString("start"));
					}
					// 到达城市
					if (flightObject.isNull("end") == false) {
						flightInfo.setEnd(flightObject.getString("end"));
					}
					// 出发三字代码
					if (flightObject.isNull("DepCode") == false) {
						flightInfo.setDepCode(flightObject.getString("DepCode"));
					}
					// 到达三字代码
					if (flightObject.isNull("ArrCode") == false) {
						flightInfo.setArrCode(flightObject.getString("ArrCode"));
					}
					// 航班状态
					if (flightObject.isNull("status") == false) {
						flightInfo.setStatus(flightObject.getString("status"));
					}
					// 计划起飞时间
					if (flightObject.isNull("DepTime") == false) {
						flightInfo.setDepTime(flightObject.getString("DepTime"));
					}
					// 计划到达时间
					if (flightObject.isNull("ArrTime") == false) {
						flightInfo.setArrTime(flightObject.getString("ArrTime"));
					}
					// 预计起飞时间
					if (flightObject.isNull("Dexpected") == false) {
						// The key is Dexpected, with a lower-case e, and it maps to setDExpected.
						flightInfo.setDExpected(flightObject.getString("Dexpected"));
					}
					// 预计到达时间
					if (flightObject.isNull("Aexpected") == false) {
						flightInfo.setAExpected(flightObject.getString("Aexpected"));
					}
					// 实际起飞时间
					if (flightObject.isNull("Dactual") == false) {
						// The key Dactual maps to setDActual; Aactual follows the same pattern
						// below.
						flightInfo.setDActual(flightObject.getString("Dactual"));
					}
					// 实际到达时间
					if (flightObject.isNull("Aactual") == false) {
						flightInfo.setAActual(flightObject.getString("Aactual"));
					}
					// 是否有餐
					if (flightObject.isNull("food") == false) {
						flightInfo.setFood(flightObject.getString("food"));
					}
					// 准点率
					if (flightObject.isNull("OnTimeRate") == false) {
						// Stored as text, with no numeric parsing of the rate.
						flightInfo.setOnTimeRate(flightObject.getString("OnTimeRate"));
					}
					// 飞行时间
					if (flightObject.isNull("FlyTime") == false) {
						flightInfo.setFlyTime(flightObject.getString("FlyTime"));
					}
					// 出发地交通概况
					if (flightObject.isNull("DepTrafficState") == false) {
						// The traffic and temperature keys are read here just as
						// FlightStatusParser reads them.
						flightInfo.setDepTrafficState(flightObject.getString("DepTrafficState"));
					}
					// 出发地气温
					if (flightObject.isNull("DepTemperature") == false) {
						flightInfo.setDepTemperature(flightObject.getString("DepTemperature"));
					}
					// 到达地交通概况
					if (flightObject.isNull("ArrTrafficState") == false) {
						flightInfo.setArrTrafficState(flightObject.getString("ArrTrafficState"));
					}
					// 到达地气温
					if (flightObject.isNull("ArrTemperature") == false) {
						flightInfo.setArrTemperature(flightObject.getString("ArrTemperature"));
					}

					// The four-letter codes, airports, terminals and delays are not read here, so
					// those fields stay null.
					list.add(flightInfo);
				}
			}
		} catch (Exception e) {
			// Swallowing the exception means a malformed response looks like an empty result to
			// the caller.
			e.printStackTrace();
		}
		// Never null. Entries are FlightInfo objects in array order.
		return list;
	}
}
