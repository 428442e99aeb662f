/*
 * Turns a JSON body whose "result" is an array into a list of ViolationRecord items with car and
 * id set. For example, {"result":[{"car":"c","id":"1"}]} yields one record with car "c" and id
 * "1".
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarTypeParser {

	public ArrayList parseCarTypes(String jsonData) {
		ArrayList carTypes = new ArrayList();
		try {
			// 先创建最外部的JSON对象ATT
			JSONObject root = new JSONObject(jsonData);
			// A missing or null "result" returns an empty list rather than null.
			if (!root.isNull("result") && !"".equals(root)) {
				// 先获取车型简称
				JSONArray typeArray = root.getJSONArray("result");
				for (int i = 0; i < typeArray.length(); i++) {
					ViolationRecord carType = new ViolationRecord();
					JSONObject typeObject = typeArray.getJSONObject(i);
					// Keys that are absent or null leave the matching field null.
					if (!typeObject.isNull("car")) {
						carType.setCar(typeObject.getString("car"));
					}
					if (!typeObject.isNull("id")) {
						carType.setId(typeObject.getString("id"));
					}
					carTypes.add(carType);
				}
			}
		} catch (JSONException e) {
			// Records added before the exception stay in the returned list, so bad input gives a
			// partial or empty list.
			e.printStackTrace();
		}

		return carTypes;
	}

}
