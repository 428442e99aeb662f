package com.eldero.android.product.components.traffic.vehicleViolation.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarTypeParser {

	/**
	 * Returns an empty list, never null, when the text is not a JSON object or "result" is missing
	 * or null. If a later element fails, the entries already parsed are kept.
	 */
	public ArrayList parseCarTypes(String jsonData) {
		ArrayList array = new ArrayList();
		try {
			// 先创建最外部的JSON对象ATT
			JSONObject att = new JSONObject(jsonData);
			if (!att.isNull("result") && !"".equals(att)) {
				// 先获取车型简称
				JSONArray res = att.getJSONArray("result");
				for (int i = 0; i < res.length(); i++) {
					ViolationRecord rulist = new ViolationRecord();
					JSONObject mobi = res.getJSONObject(i);
					if (!mobi.isNull("car")) {
						rulist.setCar(mobi.getString("car"));
					}
					if (!mobi.isNull("id")) {
						rulist.setId(mobi.getString("id"));
					}
					array.add(rulist);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return array;
	}

}
