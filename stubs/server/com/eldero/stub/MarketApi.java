/*
 * Stub server endpoints: stocks and flights. A stand-in for the juhe stock quotes
 * (web.juhe.cn:8080/finance/stock/hs, hk, usa, and the chart images their replies point at,
 * served here) and the juhe flight API (apis.juhe.cn/plan/city, airport, s, s2s). Data in
 * stubs/data/market/. Every reply has juhe's shape {resultcode, reason, result}; a wrong key, an
 * unknown code or a bad date gives an error code with result null, as juhe does.
 */
package com.eldero.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;

/**
 * Answers juhe's stock and flight paths from fixed JSON files under stubs/data/market, so quotes
 * and timetables never change, unlike the live juhe services; every chart URL of one kind returns
 * the same picture, whatever the stock.
 */
class MarketApi implements Api {

	/** The keys the app was given (AppConfig.appSecret and AppConfig.secretKey). */
	private static final String STOCK_KEY = "stock-key";
	private static final String PLAN_KEY = "plan-key";
	private static final String CHART = "http://web.juhe.cn:8080/finance/stock/chart/";
	private static final List<String> CHART_KINDS = Arrays.asList("min", "min_week", "day", "week", "month");

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		try {
			if ("web.juhe.cn".equals(req.host)) {
				return stock(req, res);
			}
			if ("apis.juhe.cn".equals(req.host)) {
				return plan(req, res);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return false;
	}

	private boolean stock(Request req, Response res) throws IOException, JSONException {
		String path = req.path;
		if (path.startsWith("/finance/stock/chart/")) {
			// /finance/stock/chart/<kind>/<code>.png
			String[] parts = path.substring("/finance/stock/chart/".length()).split("/");
			if (parts.length != 2 || !CHART_KINDS.contains(parts[0]) || !parts[1].endsWith(".png")) {
				return false;
			}
			String code = parts[1].substring(0, parts[1].length() - 4);
			if (find("hs.json", code) == null && find("hk.json", code) == null && find("usa.json", code) == null) {
				res.status = 404;
				res.text("no chart for " + code);
			} else {
				res.bytes("image/png", StubServer.dataBytes("market/chart_" + parts[0] + ".png"));
			}
			return true;
		}
		String file;
		String code;
		String[] kinds;
		if ("/finance/stock/hs".equals(path)) {
			file = "hs.json";
			code = req.param("gid", "").trim().toLowerCase();
			kinds = new String[] { "minurl", "min", "dayurl", "day", "weekurl", "week", "monthurl", "month" };
		} else if ("/finance/stock/hk".equals(path)) {
			file = "hk.json";
			code = req.param("num", "").trim();
			// Hong Kong codes have five digits; a shorter number is padded, as the exchange writes it.
			while (code.matches("\\d{1,4}")) {
				code = "0" + code;
			}
			kinds = new String[] { "minurl", "min", "dayurl", "day", "weekurl", "week", "monthurl", "month" };
		} else if ("/finance/stock/usa".equals(path)) {
			file = "usa.json";
			code = req.param("gid", "").trim().toLowerCase();
			kinds = new String[] { "minurl", "min", "min_weekpic", "min_week", "dayurl", "day", "weekurl", "week",
					"monthurl", "month" };
		} else {
			return false;
		}
		// Only the fixed STOCK_KEY string passes here, whereas juhe checks the key it issued to
		// the caller's account.
		if (!STOCK_KEY.equals(req.param("key"))) {
			res.json(error("10001", "错误的请求KEY"));
			return true;
		}
		JSONObject entry = find(file, code);
		if (entry == null) {
			res.json(error("202", "查询不到结果"));
			return true;
		}
		JSONObject gopicture = new JSONObject();
		for (int i = 0; i < kinds.length; i += 2) {
			gopicture.put(kinds[i], CHART + kinds[i + 1] + "/" + code + ".png");
		}
		entry.put("gopicture", gopicture);
		res.json(ok(new JSONArray().put(entry)));
		return true;
	}

	/** The entry of stubs/data/market/<file> whose data.gid is code, or null. */
	private static JSONObject find(String file, String code) throws IOException, JSONException {
		JSONArray all = new JSONArray(StubServer.dataText("market/" + file));
		for (int i = 0; i < all.length(); i++) {
			JSONObject entry = all.getJSONObject(i);
			if (entry.getJSONObject("data").getString("gid").equalsIgnoreCase(code)) {
				return entry;
			}
		}
		return null;
	}

	private boolean plan(Request req, Response res) throws IOException, JSONException {
		String path = req.path;
		if (!path.equals("/plan/city") && !path.equals("/plan/airport") && !path.equals("/plan/s")
				&& !path.equals("/plan/s2s")) {
			return false;
		}
		if (!PLAN_KEY.equals(req.param("key"))) {
			res.json(error("10001", "错误的请求KEY"));
			return true;
		}
		if (path.equals("/plan/city")) {
			res.json(ok(new JSONArray(StubServer.dataText("market/cities.json"))));
			return true;
		}
		if (path.equals("/plan/airport")) {
			String code = req.param("code", "").trim();
			JSONArray airports = new JSONArray(StubServer.dataText("market/airports.json"));
			JSONArray result = new JSONArray();
			for (int i = 0; i < airports.length(); i++) {
				if (airports.getJSONObject(i).getString("airport3").equalsIgnoreCase(code)) {
					result.put(airports.getJSONObject(i));
				}
			}
			res.json(result.length() == 0 ? error("202", "查询不到结果") : ok(result));
			return true;
		}
		// A flight flies on the weekdays in its "days" (1 Monday .. 7 Sunday).
		int weekday;
		try {
			weekday = LocalDate.parse(req.param("date", "").trim()).getDayOfWeek().getValue();
		} catch (DateTimeParseException e) {
			res.json(error("201", "日期格式错误"));
			return true;
		}
		String name = req.param("name", "").trim();
		String start = req.param("start", "").trim();
		String end = req.param("end", "").trim();
		JSONArray flights = new JSONArray(StubServer.dataText("market/flights.json"));
		JSONArray result = new JSONArray();
		for (int i = 0; i < flights.length(); i++) {
			JSONObject flight = flights.getJSONObject(i);
			boolean match = path.equals("/plan/s") ? flight.getString("name").equalsIgnoreCase(name)
					: flight.getString("DepCode").equalsIgnoreCase(start) && flight.getString("ArrCode").equalsIgnoreCase(end);
			// Flights come from a fixed weekly timetable and are filtered by weekday alone, so any
			// date, past or far ahead, gets the same flights as every other date on that weekday.
			if (match && flight.getString("days").indexOf('0' + weekday) >= 0) {
				flight.remove("days");
				result.put(flight);
			}
		}
		res.json(result.length() == 0 ? error("202", "查询不到结果") : ok(result));
		return true;
	}

	private static JSONObject ok(JSONArray result) throws JSONException {
		return new JSONObject().put("resultcode", "200").put("reason", "查询成功").put("result", result);
	}

	private static JSONObject error(String code, String reason) throws JSONException {
		return new JSONObject().put("resultcode", code).put("reason", reason).put("result", JSONObject.NULL);
	}
}
