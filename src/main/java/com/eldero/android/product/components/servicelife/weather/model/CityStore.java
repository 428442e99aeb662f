package com.eldero.android.product.components.servicelife.weather.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.servicelife.weather.home.WeatherHomeFragment;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the weather cities in jmportal.db: the server's city list (weather_city, refreshed when the
 * server's flag changes) and the cities the user chose (weather_city_choose, never empty: a default
 * city is chosen when there is none). It also fetches one city's weather. Results reach the handler
 * as MSG_WEATHER with a WeatherCityData, 444 when no weather could be had, 111 with the full city
 * list, and MSG_CITY_UPDATED once a new city list is stored. A store made with a null handler only
 * reads and writes the tables.
 */
public class CityStore implements RequestCallback {

	public static int MSG_WEATHER = 222;

	public static int MSG_CITY_UPDATED = 333;

	private static final int CITY_REQUEST = 1;

	private static final int WEATHER_REQUEST = 2;

	private static final String DEFAULT_CITY_ID = "101010100";

	private static final String DEFAULT_CITY_NAME = "北京";

	private Context context;
	private Handler handler;
	private DbUtils db;
	/** Holds the flag of the stored city list. */
	private SharedPreferences preferences;

	public CityStore(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		db = DbUtils.create(context, "jmportal.db", 1, null);
		preferences = context.getSharedPreferences("weather", Context.MODE_PRIVATE);
	}

	/**
	 * The chosen cities in the order they were chosen. When none is chosen the default city is
	 * stored and returned.
	 */
	public ArrayList getChosenCities() {
		ArrayList cities = new ArrayList();
		try {
			List list = db.findAll(Selector.from(WeatherCityChooseEntity.class).orderBy("id"));
			if (list.isEmpty()) {
				WeatherCityChooseEntity entity = new WeatherCityChooseEntity();
				entity.setCityid(DEFAULT_CITY_ID);
				entity.setCityName(DEFAULT_CITY_NAME);
				entity.setMaxtemp("");
				entity.setMintemp("");
				entity.setPicurl("");
				db.save(entity);
				list.add(entity);
			}
			cities.addAll(list);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return cities;
	}

	public boolean isCityAdded(String cityid) {
		try {
			return db.findFirst(Selector.from(WeatherCityChooseEntity.class).where("cityid", "=", cityid)) != null;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void addCity(WeatherCityChooseEntity entity) {
		try {
			db.save(entity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void deleteCity(String cityid) {
		try {
			db.delete(WeatherCityChooseEntity.class, WhereBuilder.b("cityid", "=", cityid));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the stored city list (empty before the first download) as message 111.
	 */
	public void loadAllCities() {
		ArrayList cities = new ArrayList();
		try {
			cities.addAll(db.findAll(WeatherCityEntity.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 111;
		msg.obj = cities;
		send(msg);
	}

	/**
	 * Asks the server for the city list, sending the stored flag; the server sends the cities only
	 * when its flag differs.
	 */
	public void updateCityList() {
		String url = ApiUrls.getInstance().getCityListUrl(WeatherHomeFragment.resourceId,
				preferences.getString("cityflag", ""));
		NetworkRequest.request(url, CITY_REQUEST, this);
	}

	public void requestWeather(String cityid, String cityname) {
		String url = ApiUrls.getInstance().getWeatherUrl(WeatherHomeFragment.resourceId, cityid, cityname);
		NetworkRequest.request(url, WEATHER_REQUEST, this);
	}

	@Override
	public void onSuccess(Bundle bundle, int code) {
		String json = bundle.getString(NetConstants.RESULT_KEY);
		if (code == CITY_REQUEST) {
			saveCities(json);
			return;
		}
		Message msg = new Message();
		msg.what = 444;
		try {
			// The literal "outime" marks a timed-out request, like the other portal replies.
			if (!"outime".equals(json)) {
				JSONObject obj = new JSONObject(json);
				if (obj.isNull("errorCode")) {
					WeatherCityData data = parseWeather(obj);
					JSONArray forecast = obj.getJSONArray("forecast");
					for (int i = 0; i < forecast.length(); i++) {
						data.getForecasts().add(parseWeather(forecast.getJSONObject(i)));
					}
					saveWeather(obj.getString("cityid"), data);
					msg.what = MSG_WEATHER;
					msg.obj = data;
				} else {
					ToastHelper.getInstance().showToast(obj.getString("errorMsg"), context);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send(msg);
	}

	@Override
	public void onFail(Bundle bundle, int code) {
		if (NetConstants.BAD_NET.equals(bundle.getString(NetConstants.RESULT_KEY))) {
			ToastHelper.getInstance().showToast(context.getString(R.string.bad_net), context);
		}
		// A failed city list download keeps the stored list.
		if (code == WEATHER_REQUEST) {
			Message msg = new Message();
			msg.what = 444;
			send(msg);
		}
	}

	private WeatherCityData parseWeather(JSONObject obj) throws JSONException {
		WeatherCityData data = new WeatherCityData();
		data.setUpdateTime(obj.optString("updatetime"));
		data.setTemp(obj.optString("temp"));
		data.setWeather(obj.getString("weather"));
		data.setWind(obj.optString("wind"));
		data.setHumidity(obj.optString("humidity"));
		data.setMaxtemp(obj.getString("maxtemp"));
		data.setMintemp(obj.getString("mintemp"));
		data.setPicurl(obj.optString("picurl"));
		data.setDate(obj.optString("date"));
		data.setWeek(obj.optString("week"));
		return data;
	}

	/**
	 * Keeps the latest temperatures and picture on the chosen city, for the city grid.
	 */
	private void saveWeather(String cityid, WeatherCityData data) {
		WeatherCityChooseEntity entity = new WeatherCityChooseEntity();
		entity.setMaxtemp(data.getMaxtemp());
		entity.setMintemp(data.getMintemp());
		entity.setPicurl(data.getPicurl());
		try {
			db.update(entity, WhereBuilder.b("cityid", "=", cityid), "maxtemp", "mintemp", "picurl");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the stored city list when the reply's flag differs from the stored one.
	 */
	private void saveCities(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			if (!obj.isNull("errorCode") || obj.getString("flag").equals(preferences.getString("cityflag", ""))) {
				return;
			}
			String flag = obj.getString("flag");
			JSONArray array = obj.getJSONArray("citys");
			List cities = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				WeatherCityEntity city = new WeatherCityEntity();
				city.setCityid(item.getString("cityid"));
				city.setCityName(item.getString("cityname"));
				city.setFirstletter(item.getString("firstletter"));
				city.setAcronym(item.getString("acronym"));
				city.setSpellName(item.getString("spellname"));
				cities.add(city);
			}
			db.deleteAll(WeatherCityEntity.class);
			db.saveAll(cities);
			preferences.edit().putString("cityflag", flag).commit();
			Message msg = new Message();
			msg.what = MSG_CITY_UPDATED;
			send(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void send(Message msg) {
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}
}
