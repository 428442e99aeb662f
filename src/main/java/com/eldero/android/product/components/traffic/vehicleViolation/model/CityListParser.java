/*
 * Builds the province and city tree from a JSON body whose "result" is an object with one entry
 * per province. Each entry's "province" and "province_code" fill a ProvinceInfo, and each element
 * of its "citys" array becomes a CarInfo. For example,
 * {"result":{"K":{"province":"P","province_code":"C","citys":[{"city_name":"N","city_code":"c1"}]}}}
 * yields one province holding one city named "N" with code "c1". Fields absent or null in the JSON
 * stay null.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListParser {
	public ArrayList parseCities(String jsonData) {

		ArrayList provinces = new ArrayList();
		try {
			// 先创建最外部的JSON对象ATT
			JSONObject root = new JSONObject(jsonData);
			// A missing or null "result" returns an empty list.
			if (!root.isNull("result") && !"".equals(root)) {

				JSONObject result = root.getJSONObject("result");

				// 每个键对应一个省份
				Iterator<String> it = result.keys();
				// Keys are collected first and then visited in the order the iterator gave them,
				// which sets the order of the returned provinces.
				List<String> keys = new ArrayList();
				while (it.hasNext()) {
					String key = it.next();
					keys.add(key);
				}
				for (int i = 0; i < keys.size(); i++) {
					// The value is read as text and parsed again, so a value that is not a JSON
					// object throws and stops the parse.
					JSONObject provinceObject = new JSONObject(result.getString(keys.get(i)));
					ProvinceInfo province = new ProvinceInfo();
					if (!provinceObject.isNull("province")) {
						province.setProvince(provinceObject.getString("province"));
					}
					if (!provinceObject.isNull("province_code")) {
						province.setProvinceCode(provinceObject.getString("province_code"));
					}
					// A province without "citys" keeps a null city list, not an empty one.
					if (!provinceObject.isNull("citys")) {
						JSONArray cities = provinceObject.getJSONArray("citys");
						ArrayList cityList = new ArrayList();
						for (int j = 0; j < cities.length(); j++) {
							CarInfo cityInfo = new CarInfo();
							JSONObject city = cities.getJSONObject(j);
							if (!city.isNull("city_name")) {
								cityInfo.setCityName(city.getString("city_name"));
							}
							if (!city.isNull("city_code")) {
								cityInfo.setCityCode(city.getString("city_code"));
							}
							if (!city.isNull("abbr")) {
								cityInfo.setAbbr(city.getString("abbr"));
							}
							if (!city.isNull("engine")) {
								cityInfo.setEngine(city.getString("engine"));
							}
							if (!city.isNull("engineno")) {
								cityInfo.setEngineNo(city.getString("engineno"));
							}
							if (!city.isNull("classa")) {
								// "classa" goes to classA, while the separate "class" key goes to
								// classType below.
								cityInfo.setClassA(city.getString("classa"));
							}
							if (!city.isNull("class")) {
								cityInfo.setClassType(city.getString("class"));
							}
							if (!city.isNull("classno")) {
								cityInfo.setClassNo(city.getString("classno"));
							}
							if (!city.isNull("regist")) {
								cityInfo.setRegist(city.getString("regist"));
							}
							if (!city.isNull("registno")) {
								cityInfo.setRegistNo(city.getString("registno"));
							}

							cityList.add(cityInfo);

						}

						province.setCities(cityList);

					}
					// A province is added only after all its cities parse; if one of them throws,
					// that province is dropped.
					provinces.add(province);

				}

			}
		} catch (JSONException e) {
			// Provinces finished before the exception stay in the list, so the caller may get a
			// partial result.
			e.printStackTrace();
		}
		return provinces;

	}

}
