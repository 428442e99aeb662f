package com.eldero.android.product.components.servicelife.weather.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A city the user chose, kept in the weather_city_choose table. The auto-increment id keeps the
 * order of choice, so the first city stays first. maxtemp, mintemp and picurl hold the city's
 * latest weather reply.
 */
@Table(name="weather_city_choose")
public class WeatherCityChooseEntity extends BaseEntity{
	@Id(column="id")
	public int id;
	@Column(column="cityid")
	public String cityid;
	@Column(column="cityname")
	public String cityname;
	@Column(column="maxtemp")
	public String maxtemp;
	@Column(column="mintemp")
	public String mintemp;
	@Column(column="picurl")
	public String picurl;

	public String getCityid() {
		return cityid;
	}

	public String getCityName() {
		return cityname;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setCityName(String cityname) {
		this.cityname = cityname;
	}

	public void setMaxtemp(String maxtemp) {
		this.maxtemp = maxtemp;
	}

	public void setMintemp(String mintemp) {
		this.mintemp = mintemp;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
