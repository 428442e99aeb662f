package com.eldero.android.product.components.servicelife.weather.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * One city of the server's weather city list, kept in the weather_city table. acronym holds the
 * initials and spellname the full spelling, both lower case; firstletter orders the search results.
 */
@Table(name="weather_city")
public class WeatherCityEntity extends BaseEntity{
	@Id(column="cityid")
	public String cityid;
	@Column(column="cityname")
	public String cityname;
	@Column(column="firstletter")
	public String firstletter;
	@Column(column="acronym")
	public String acronym;
	@Column(column="spellname")
	public String spellname;

	public String getCityid() {
		return cityid;
	}

	public String getCityName() {
		return cityname;
	}

	public String getFirstletter() {
		return firstletter;
	}

	public String getAcronym() {
		return acronym;
	}

	public String getSpellName() {
		return spellname;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setCityName(String cityname) {
		this.cityname = cityname;
	}

	public void setFirstletter(String firstletter) {
		this.firstletter = firstletter;
	}

	public void setAcronym(String acronym) {
		this.acronym = acronym;
	}

	public void setSpellName(String spellname) {
		this.spellname = spellname;
	}
}
