package com.eldero.android.product.components.traffic.vehicleViolation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One province from the city list, with its cities. CityListParser fills only province,
 * provinceCode and cities. The other fields come only from the full constructor, and otherwise
 * stay null, with sortIndex at 0.
 */
public class ProvinceInfo implements Serializable {

	private String province, provinceCode, carPrefix, provinceCapital, provinceLevel, regionNo, timestamp, cityTotal,
			firstLetter;

	private int sortIndex;
	/**
	 * Filled by CityListParser with CarInfo elements. It stays null when the province has no
	 * "citys" entry.
	 */
	private ArrayList cities;

	public ProvinceInfo() {
		super();
	}

	public ProvinceInfo(String firstLetter, String province, String carPrefix, String provinceCapital, String level,
			String regionNo, String timestamp, String cityTotal, int sortIndex) {
		super();
		this.firstLetter = firstLetter;
		this.province = province;
		this.carPrefix = carPrefix;
		this.provinceCapital = provinceCapital;
		this.provinceLevel = level;
		this.regionNo = regionNo;
		this.timestamp = timestamp;
		this.cityTotal = cityTotal;
		this.sortIndex = sortIndex;
	}

	/**
	 * @return the provinceCapital
	 */
	public String getProvinceCapital() {
		return provinceCapital;
	}

	/**
	 * @param provinceCode
	 *            the provinceCode to set
	 */
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	/**
	 * @param cities
	 *            the cities to set
	 */
	public void setCities(ArrayList cities) {
		this.cities = cities;
	}

	/**
	 * @return the provinceLevel
	 */
	public String getProvinceLevel() {
		return provinceLevel;
	}

	/**
	 * @param string
	 *            the province to set
	 */
	public void setProvince(String string) {
		province = string;

	}

	/**
	 * @return the regionNo
	 */
	public String getRegionNo() {
		return regionNo;
	}

	/**
	 * @return the timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * @return the cityTotal
	 */
	public String getCityTotal() {
		return cityTotal;
	}

	/**
	 * @return the firstLetter
	 */
	public String getFirstLetter() {
		return firstLetter;
	}

	/**
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}

	/**
	 * @return the cities
	 */
	public ArrayList getCities() {
		return cities;
	}

	/**
	 * @return the sortIndex
	 */
	public int getSectionIndex() {
		return sortIndex;
	}

	/**
	 * @return the carPrefix
	 */
	public String getCarPrefix() {
		return carPrefix;
	}

}
