/*
 * Holds one city entry from the city list query. CityParser fills city, and fills airportCode from
 * the JSON key spell. pinyin is set only through setPinyin, so parsed entries leave it null.
 */
package com.eldero.android.product.components.traffic.flight.query;

import java.io.Serializable;

public class CityInfo implements Serializable {
	private String city;// 城市中文名
	private String airportCode;// 机场三字码
	private String pinyin;// 城市中文名简拼

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
}
