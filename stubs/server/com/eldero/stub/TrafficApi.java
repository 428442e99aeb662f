/*
 * Stub server endpoints: route map, location conversion and vehicle violations. Stands in for
 * v.juhe.cn (plate types, the cities served, violations by plate) and api.map.baidu.com
 * (coordinate conversion, driving directions). Data in stubs/data/traffic/.
 */
package com.eldero.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

class TrafficApi implements Api {

	/** AppConfig.signKey, the key the violation requests carry. */
	private static final String VIOLATION_KEY = "wz-key";

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		try {
			if ("v.juhe.cn".equals(req.host)) {
				if ("/wz/hpzl".equals(req.path)) {
					plateTypes(req, res);
					return true;
				} else if ("/wz/citys".equals(req.path)) {
					cities(req, res);
					return true;
				} else if ("/wz/query".equals(req.path)) {
					violations(req, res);
					return true;
				}
			} else if ("api.map.baidu.com".equals(req.host)) {
				if (req.path.startsWith("/geoconv/v1")) {
					convert(req, res);
					return true;
				} else if ("/direction".equals(req.path)) {
					directions(req, res);
					return true;
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return false;
	}

	private void plateTypes(Request req, Response res) throws IOException, JSONException {
		if (keyRefused(req, res)) {
			return;
		}
		res.json(ok(new JSONArray(StubServer.dataText("traffic/hpzl.json"))));
	}

	private void cities(Request req, Response res) throws IOException, JSONException {
		if (keyRefused(req, res)) {
			return;
		}
		res.json(ok(new JSONObject(StubServer.dataText("traffic/citys.json"))));
	}

	/**
	 * Finds the city, checks the plate's province prefix and the engine and frame numbers the
	 * city asks for (the last N characters, or the whole number when N is 0) against the
	 * registered vehicle, and lists its violations. A plate not on record has none. Failures
	 * answer as fail() says.
	 */
	private void violations(Request req, Response res) throws IOException, JSONException {
		if (keyRefused(req, res)) {
			return;
		}
		JSONObject city = findCity(req.param("city", ""));
		if (city == null) {
			fail(res, "203601", "错误的城市代码");
			return;
		}
		String plate = req.param("hphm", "").trim().toUpperCase(Locale.ROOT);
		if (plate.length() < 2 || !plate.startsWith(city.getString("abbr"))) {
			fail(res, "203602", "车牌号码与城市不符");
			return;
		}
		JSONObject vehicle = findVehicle(city.getString("city_code"), plate);
		String problem = checkNumber(city.getString("engine"), city.getString("engineno"), req.param("engineno"),
				vehicle == null ? null : vehicle.getString("engineno"), "发动机号");
		if (problem == null) {
			problem = checkNumber(city.getString("classa"), city.getString("classno"), req.param("classano"),
					vehicle == null ? null : vehicle.getString("classno"), "车架号");
		}
		if (problem != null) {
			fail(res, "203603", problem);
			return;
		}
		JSONObject result = new JSONObject();
		result.put("province", city.getString("abbr"));
		result.put("city", city.getString("city_code"));
		result.put("hphm", plate);
		result.put("lists", vehicle == null ? new JSONArray() : vehicle.getJSONArray("lists"));
		res.json(ok(result));
	}

	/**
	 * The complaint about one number, or null when it passes. A number the city does not ask for
	 * may be left out, but one that is given must still end the registered number.
	 */
	private static String checkNumber(String needed, String count, String given, String registered, String label) {
		if ("0".equals(needed)) {
			if (given == null || given.trim().length() == 0 || registered == null
					|| registered.toUpperCase(Locale.ROOT).endsWith(given.trim().toUpperCase(Locale.ROOT))) {
				return null;
			}
			return label + "不正确";
		}
		if (given == null || given.trim().length() == 0) {
			return "请输入" + label;
		}
		int n = Integer.parseInt(count);
		given = given.trim().toUpperCase(Locale.ROOT);
		if (n > 0 && given.length() != n) {
			return label + "应为后" + n + "位";
		}
		if (registered != null) {
			String expected = registered.toUpperCase(Locale.ROOT);
			if (n > 0) {
				expected = expected.substring(Math.max(0, expected.length() - n));
			}
			if (!expected.equals(given)) {
				return label + "不正确";
			}
		}
		return null;
	}

	private static JSONObject findCity(String code) throws IOException, JSONException {
		JSONObject provinces = new JSONObject(StubServer.dataText("traffic/citys.json"));
		for (Iterator<String> keys = provinces.keys(); keys.hasNext();) {
			JSONArray cities = provinces.getJSONObject(keys.next()).getJSONArray("citys");
			for (int i = 0; i < cities.length(); i++) {
				if (cities.getJSONObject(i).getString("city_code").equals(code)) {
					return cities.getJSONObject(i);
				}
			}
		}
		return null;
	}

	private static JSONObject findVehicle(String cityCode, String plate) throws IOException, JSONException {
		JSONArray vehicles = new JSONArray(StubServer.dataText("traffic/vehicles.json"));
		for (int i = 0; i < vehicles.length(); i++) {
			JSONObject vehicle = vehicles.getJSONObject(i);
			if (vehicle.getString("city").equals(cityCode) && vehicle.getString("hphm").equals(plate)) {
				return vehicle;
			}
		}
		return null;
	}

	/** A wrong or missing key is refused the way every failure here is. */
	private static boolean keyRefused(Request req, Response res) throws JSONException {
		if (VIOLATION_KEY.equals(req.param("key"))) {
			return false;
		}
		fail(res, "10001", "错误的请求KEY");
		return true;
	}

	private static JSONObject ok(Object result) throws JSONException {
		JSONObject body = new JSONObject();
		body.put("resultcode", "200");
		body.put("reason", "查询成功");
		body.put("result", result);
		body.put("error_code", 0);
		return body;
	}

	/**
	 * A refusal: the service's error body with no result, sent with status 400 so that the app's
	 * request fails (a 200 without a result would leave its waiting dialog up).
	 */
	private static void fail(Response res, String code, String reason) throws JSONException {
		JSONObject body = new JSONObject();
		body.put("resultcode", code);
		body.put("reason", reason);
		body.put("result", JSONObject.NULL);
		body.put("error_code", Integer.parseInt(code));
		res.status = 400;
		res.json(body);
	}

	/**
	 * coords = "lng,lat[;lng,lat...]" from WGS-84 (from=1) to Baidu's BD-09 (to=5), through the
	 * national GCJ-02 offset. A malformed pair gets an error body naming errorCode.
	 */
	private void convert(Request req, Response res) throws JSONException {
		JSONArray result = new JSONArray();
		String coords = req.param("coords", "");
		try {
			if (!"1".equals(req.param("from", "1")) || !"5".equals(req.param("to", "5"))) {
				throw new NumberFormatException("from/to");
			}
			for (String pair : coords.split(";")) {
				String[] parts = pair.split(",");
				if (parts.length != 2) {
					throw new NumberFormatException(pair);
				}
				double[] bd = wgsToBd(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
				JSONObject point = new JSONObject();
				point.put("x", bd[0]);
				point.put("y", bd[1]);
				result.put(point);
			}
		} catch (NumberFormatException e) {
			JSONObject body = new JSONObject();
			body.put("status", 24);
			body.put("errorCode", 24);
			body.put("message", "param error: coords format error");
			res.json(body);
			return;
		}
		JSONObject body = new JSONObject();
		body.put("status", 0);
		body.put("result", result);
		res.json(body);
	}

	static double[] wgsToBd(double lng, double lat) {
		double a = 6378245.0;
		double ee = 0.00669342162296594323;
		double dLat = offsetLat(lng - 105.0, lat - 35.0);
		double dLng = offsetLng(lng - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * Math.PI;
		double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
		double gcjLat = lat + dLat;
		double gcjLng = lng + dLng;
		double xPi = Math.PI * 3000.0 / 180.0;
		double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * xPi);
		double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * xPi);
		return new double[] { z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006 };
	}

	private static double offsetLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double offsetLng(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}

	/**
	 * origin and destination = "latlng:lat,lng|name:text". Answers an HTML page with the
	 * straight-line distance and a driving time at 40 km/h, or a page saying which end is missing.
	 */
	private void directions(Request req, Response res) {
		String[] from = place(req.param("origin", ""));
		String[] to = place(req.param("destination", ""));
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>驾车路线</title></head><body>");
		if (from == null || to == null) {
			html.append("<p class=\"error\">").append(from == null ? "起点" : "终点").append("位置无效，无法规划路线</p>");
		} else {
			double km = distanceKm(Double.parseDouble(from[0]), Double.parseDouble(from[1]),
					Double.parseDouble(to[0]), Double.parseDouble(to[1]));
			int minutes = (int) Math.ceil(km / 40.0 * 60.0);
			html.append("<h3>驾车路线 (").append(escape(req.param("mode", "driving"))).append(")</h3>")
					.append("<p>起点：").append(escape(from[2])).append("</p>")
					.append("<p>终点：").append(escape(to[2])).append("</p>")
					.append("<p class=\"summary\">全程约").append(String.format(Locale.ROOT, "%.1f", km))
					.append("公里，约").append(minutes).append("分钟</p>");
		}
		html.append("</body></html>");
		res.bytes("text/html;charset=UTF-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/** {lat, lng, name} or null when the point is missing or not a number pair. */
	private static String[] place(String spec) {
		String latlng = "";
		String name = "";
		for (String part : spec.split("\\|")) {
			if (part.startsWith("latlng:")) {
				latlng = part.substring(7);
			} else if (part.startsWith("name:")) {
				name = part.substring(5);
			}
		}
		String[] ll = latlng.split(",");
		try {
			if (ll.length != 2) {
				return null;
			}
			Double.parseDouble(ll[0].trim());
			Double.parseDouble(ll[1].trim());
		} catch (NumberFormatException e) {
			return null;
		}
		return new String[] { ll[0].trim(), ll[1].trim(), name };
	}

	private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
