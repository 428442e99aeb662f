package com.eldero.android.product.components.traffic.vehicleViolation.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListParser {
	/**
	 * Returns one ProvinceInfo per key of "result", or an empty list, never null, when the text is
	 * not a JSON object or "result" is missing.
	 */
	public ArrayList parseCities(String jsonData) {

		ArrayList arrayTop = new ArrayList();
		try {
			// 先创建最外部的JSON对象ATT
			JSONObject att = new JSONObject(jsonData);
			if (!att.isNull("result") && !"".equals(att)) {

				JSONObject result = att.getJSONObject("result");

				// 每个键对应一个省份
				Iterator<String> it = result.keys();
				List<String> keys = new ArrayList();
				while (it.hasNext()) {
					String key = it.next().toString();
					keys.add(key);
				}
				for (int i = 0; i < keys.size(); i++) {
					// Each value is read as a string and parsed again, so every province value
					// must itself be a JSON object. Otherwise the JSONException ends the whole
					// loop.
					JSONObject mobi = new JSONObject(result.getString(keys.get(i)));
					ProvinceInfo rulist = new ProvinceInfo();
					if (!mobi.isNull("province")) {
						rulist.setProvince(mobi.getString("province"));
					}
					if (!mobi.isNull("province_code")) {
						rulist.setProvinceCode(mobi.getString("province_code"));
					}
					// A province without "citys" is still added, with cities left null rather than
					// empty.
					if (!mobi.isNull("citys")) {
						JSONArray cities = mobi.getJSONArray("citys");
						ArrayList alls = new ArrayList();
						for (int j = 0; j < cities.length(); j++) {
							CarInfo allList = new CarInfo();
							JSONObject city = cities.getJSONObject(j);
							if (!city.isNull("city_name")) {
								allList.setCityName(city.getString("city_name"));
							}
							if (!city.isNull("city_code")) {
								allList.setCityCode(city.getString("city_code"));
							}
							if (!city.isNull("abbr")) {
								allList.setAbbr(city.getString("abbr"));
							}
							if (!city.isNull("engine")) {
								allList.setEngine(city.getString("engine"));
							}
							if (!city.isNull("engineno")) {
								allList.setEngineNo(city.getString("engineno"));
							}
							if (!city.isNull("classa")) {
								allList.setClassA(city.getString("classa"));
							}
							if (!city.isNull("class")) {
								allList.setClassType(city.getString("class"));
							}
							if (!city.isNull("classno")) {
								allList.setClassNo(city.getString("classno"));
							}
							if (!city.isNull("regist")) {
								allList.setRegist(city.getString("regist"));
							}
							if (!city.isNull("registno")) {
								allList.setRegistNo(city.getString("registno"));
							}

							alls.add(allList);

						}

						rulist.setCities(alls);

					}
					arrayTop.add(rulist);

				}

			}
		} catch (JSONException e) {
			// A JSONException stops at the failing province. Provinces added before it are still
			// returned.
			e.printStackTrace();
		}
		return arrayTop;

	}

}
