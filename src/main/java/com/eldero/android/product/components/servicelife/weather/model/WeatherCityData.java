/*
 * Holds one weather reading as plain strings, each starting as an empty string, so a getter
 * returns null only if a setter was handed null. The same class serves both the current conditions
 * and each forecast day, and a forecast day simply leaves the fields it lacks empty. It is
 * Serializable, so it can be written whole into a Bundle or Intent extra as long as the forecast
 * items are serializable too.
 */
package com.eldero.android.product.components.servicelife.weather.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One city's weather as CityStore reads it from the weather reply: the current conditions and, in
 * forecasts, one WeatherCityData for each coming day (date, week, weather, temperatures, picture).
 */
public class WeatherCityData implements Serializable {
	private String updateTime = "";
	private String temp = "";
	private String weather = "";
	private String wind = "";
	private String humidity = "";
	private String maxtemp = "";
	private String mintemp = "";
	private String picurl = "";
	private String date = "";
	private String week = "";
	/**
	 * Raw list with no setter: it is created once here and filled through getForecasts, which
	 * hands back this same list, so items added through it stay in the object.
	 */
	private ArrayList forecasts = new ArrayList();

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getMaxtemp() {
		return maxtemp;
	}

	public void setMaxtemp(String maxtemp) {
		this.maxtemp = maxtemp;
	}

	public String getMintemp() {
		return mintemp;
	}

	public void setMintemp(String mintemp) {
		this.mintemp = mintemp;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public ArrayList getForecasts() {
		return forecasts;
	}
}
