/*
 * Stub server endpoints: housing fund, social security, phone directory and weather.
 * Data in stubs/data/services: funds.json (accounts with passwords, fund records and loan
 * repayments), social.json (insured persons), hmt.json (directory categories, their entries and
 * details), weather_cities.json (the city list and its flag), weather.json (weather by city code)
 * and icons/ (the pictures the replies point at).
 */
package com.eldero.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Serves the portal's fund, social security, phone directory and weather queries from fixed JSON
 * files in stubs/data/services, so every answer stays the same over time apart from the weather
 * dates.
 */
class ServicesApi implements Api {

	private static final String BASE = "http://api.portal.example/Interface/";

	/** Records a fund or loan history request returns at most. */
	static final int PAGE = 10;

	@Override
	public boolean handle(Request req, Response res) throws IOException {
		if (!"api.portal.example".equals(req.host)) {
			return false;
		}
		try {
			switch (req.path) {
			case "/Interface/GJJCX/GJJCX.jsp":
				res.json(fundSummary(req));
				return true;
			case "/Interface/GJJCX/GJJZH.jsp":
				res.json(history(req, "accumulationid", "pfaid", "records"));
				return true;
			case "/Interface/GJJCX/GJJDKZH.jsp":
				res.json(history(req, "loanid", "loanid", "loanrecords"));
				return true;
			case "/Interface/SBCX/SBCX.jsp":
				res.json(socialSecurity(req));
				return true;
			case "/Interface/HMT/HMTCX.jsp":
				res.json(phoneCategories());
				return true;
			case "/Interface/HMT/HMTList.jsp":
				res.json(phoneList(req.param("itemid", "")));
				return true;
			case "/Interface/HMT/HMTArtical.jsp":
				phoneDetail(req.param("telephoneid", ""), res);
				return true;
			case "/Interface/area.jsp":
				res.json(cityList(req.param("flag", "")));
				return true;
			case "/Interface/weather.jsp":
				res.json(weather(req.param("citycode", "")));
				return true;
			default:
				break;
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		if (req.path.startsWith("/Interface/services/icons/") && req.path.endsWith(".png")) {
			String name = req.path.substring("/Interface/services/icons/".length());
			if (name.indexOf('/') < 0 && StubServer.dataFile("services/icons/" + name).isFile()) {
				res.bytes("image/png", StubServer.dataBytes("services/icons/" + name));
			} else {
				res.status = 404;
				res.text("no icon " + name);
			}
			return true;
		}
		return false;
	}

	private static JSONObject data(String file) throws IOException, JSONException {
		return new JSONObject(StubServer.dataText("services/" + file));
	}

	private static JSONObject error(String code, String message) throws JSONException {
		return new JSONObject().put("errorCode", code).put("errorMsg", message);
	}

	/** The account whose key field equals value, or null. */
	private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString(key).equals(value)) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	/** GJJCX: the account's summary when account and password match. */
	private static JSONObject fundSummary(Request req) throws IOException, JSONException {
		JSONObject funds = data("funds.json");
		JSONObject account = find(funds.getJSONArray("accounts"), "account", req.param("account", ""));
		if (account == null || !account.getString("password").equals(req.param("password", ""))) {
			return error("1", "账号或密码错误");
		}
		return new JSONObject().put("from", funds.getString("from"))
				.put("name", account.getString("name"))
				.put("number", account.getString("number"))
				.put("accumulation", account.getString("accumulation"))
				.put("accumulationid", account.getString("accumulationid"))
				.put("loan", account.getString("loan"))
				.put("loanid", account.getString("loanid"));
	}

	/**
	 * GJJZH and GJJDKZH: the history of the account's fund (idKey "accumulationid", sent as pfaid)
	 * or loan ("loanid"), oldest first: the first PAGE records, or with infoid the PAGE records
	 * after that one.
	 */
	private static JSONObject history(Request req, String idKey, String idParam, String listKey)
			throws IOException, JSONException {
		JSONObject funds = data("funds.json");
		JSONObject account = find(funds.getJSONArray("accounts"), "account", req.param("account", ""));
		String id = req.param(idParam, "");
		if (account == null || id.length() == 0 || !account.getString(idKey).equals(id)) {
			return error("2", "未找到该账户");
		}
		JSONArray records = account.getJSONArray(listKey);
		String after = req.param("infoid", "");
		int from = 0;
		if (after.length() > 0) {
			from = records.length();
			for (int i = 0; i < records.length(); i++) {
				if (records.getJSONObject(i).getString("infoid").equals(after)) {
					from = i + 1;
				}
			}
		}
		JSONArray page = new JSONArray();
		for (int i = from; i < records.length() && i < from + PAGE; i++) {
			page.put(records.getJSONObject(i));
		}
		JSONObject reply = new JSONObject().put("from", funds.getString("from")).put("accountinfo", page);
		if ("records".equals(listKey)) {
			reply.put("number", account.getString("account")).put("countbalance", account.getString("accumulation"));
		} else {
			reply.put("loanamount", account.getString("loanamount")).put("stopdate", account.getString("stopdate"))
					.put("principal", account.getString("loan")).put("recentdate", account.getString("recentdate"));
		}
		return reply;
	}

	/** SBCX: the insured person with that name and ID number. */
	private static JSONObject socialSecurity(Request req) throws IOException, JSONException {
		JSONObject social = data("social.json");
		JSONObject person = find(social.getJSONArray("persons"), "number", req.param("number", ""));
		if (person == null || !person.getString("name").equals(req.param("name", ""))) {
			return error("1", "未查询到该参保人员");
		}
		return new JSONObject(person.toString()).put("from", social.getString("from"));
	}

	/** HMTCX: the directory's categories. */
	private static JSONArray phoneCategories() throws IOException, JSONException {
		JSONArray items = data("hmt.json").getJSONArray("items");
		JSONArray reply = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			reply.put(new JSONObject().put("itemid", item.getString("itemid"))
					.put("itemname", item.getString("itemname"))
					.put("itemimage", BASE + "services/icons/" + item.getString("itemimage")));
		}
		return reply;
	}

	/** HMTList: the entries of one category; none for an unknown one. */
	private static JSONArray phoneList(String itemId) throws IOException, JSONException {
		JSONArray items = data("hmt.json").getJSONArray("items");
		JSONObject item = find(items, "itemid", itemId);
		JSONArray reply = new JSONArray();
		if (item != null) {
			JSONArray phones = item.getJSONArray("telephones");
			for (int i = 0; i < phones.length(); i++) {
				JSONObject phone = phones.getJSONObject(i);
				reply.put(new JSONObject().put("telephoneid", phone.getString("telephoneid"))
						.put("telephonename", phone.getString("telephonename"))
						.put("telephoneimage", BASE + "services/icons/" + item.getString("itemimage"))
						.put("landlinenumber", phone.getString("landlinenumber")));
			}
		}
		return reply;
	}

	/** HMTArtical: one entry's detail; 404 for an unknown entry. */
	private static void phoneDetail(String telephoneId, Response res) throws IOException, JSONException {
		JSONArray items = data("hmt.json").getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject phone = find(items.getJSONObject(i).getJSONArray("telephones"), "telephoneid", telephoneId);
			if (phone != null) {
				res.json(new JSONObject().put("telephonename", phone.getString("telephonename"))
						.put("telephoneimage", BASE + "services/icons/" + items.getJSONObject(i).getString("itemimage"))
						.put("telephonenumber", phone.getString("telephonenumber"))
						.put("telephonedetail", phone.getString("telephonedetail")));
				return;
			}
		}
		res.status = 404;
		res.text("no entry " + telephoneId);
	}

	/** area.jsp: the city list, or only the flag when the client already has this version. */
	private static JSONObject cityList(String flag) throws IOException, JSONException {
		JSONObject cities = data("weather_cities.json");
		if (flag.equals(cities.getString("flag"))) {
			cities.put("citys", new JSONArray());
		}
		return cities;
	}

	/** weather.jsp: the city's weather, dated from today. */
	private static JSONObject weather(String cityCode) throws IOException, JSONException {
		JSONObject all = data("weather.json");
		if (!all.has(cityCode)) {
			return error("1", "暂无该城市的天气");
		}
		JSONObject city = all.getJSONObject(cityCode);
		// The readings come from weather.json whatever the day; only the update date and the
		// forecast dates follow today's date, one day further for each forecast entry, whereas a
		// live weather service reports current conditions.
		Calendar day = Calendar.getInstance();
		SimpleDateFormat date = new SimpleDateFormat("M月d日", Locale.CHINA);
		SimpleDateFormat week = new SimpleDateFormat("EEEE", Locale.CHINA);
		JSONObject reply = new JSONObject().put("cityid", cityCode)
				.put("cityname", city.getString("cityname"))
				.put("updatetime", date.format(day.getTime()) + " " + city.getString("updatetime"))
				.put("temp", city.getString("temp"))
				.put("weather", city.getString("weather"))
				.put("wind", city.getString("wind"))
				.put("humidity", city.getString("humidity"))
				.put("maxtemp", city.getString("maxtemp"))
				.put("mintemp", city.getString("mintemp"))
				.put("picurl", BASE + "services/icons/weather_" + city.getString("pic") + ".png");
		JSONArray forecast = new JSONArray();
		JSONArray days = city.getJSONArray("forecast");
		for (int i = 0; i < days.length(); i++) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			JSONObject d = days.getJSONObject(i);
			forecast.put(new JSONObject().put("date", date.format(day.getTime()))
					.put("week", week.format(day.getTime()))
					.put("weather", d.getString("weather"))
					.put("maxtemp", d.getString("maxtemp"))
					.put("mintemp", d.getString("mintemp"))
					.put("picurl", BASE + "services/icons/weather_" + d.getString("pic") + ".png"));
		}
		return reply.put("forecast", forecast);
	}
}
