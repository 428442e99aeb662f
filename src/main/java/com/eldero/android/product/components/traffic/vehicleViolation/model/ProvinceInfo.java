package com.eldero.android.product.components.traffic.vehicleViolation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One province from the city list, with its cities. CityListParser fills only province,
 * provinceCode and cities. The other fields come only from the full constructor, and otherwise
 * stay null, with sectionIndex at 0.
 */
public class ProvinceInfo implements Serializable {

	private String province, provinceCode, engine, engineNo, classA, classNo, cityCode, abbr,
			cityName;

	private int sectionIndex;
	/**
	 * Filled by CityListParser with CarInfo elements. It stays null when the province has no
	 * "citys" entry.
	 */
	private ArrayList cities;

	public ProvinceInfo() {
		super();
	}

	public ProvinceInfo(String cityName, String province, String engine, String engineNo, String classA,
			String classNo, String cityCode, String abbr, int sectionIndex) {
		super();
		this.cityName = cityName;
		this.province = province;
		this.engine = engine;
		this.engineNo = engineNo;
		this.classA = classA;
		this.classNo = classNo;
		this.cityCode = cityCode;
		this.abbr = abbr;
		this.sectionIndex = sectionIndex;
	}

	/**
	 * @return the engineNo
	 */
	public String getEngineNo() {
		return engineNo;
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
	 * @return the classA
	 */
	public String getClassA() {
		return classA;
	}

	/**
	 * @param string
	 *            the province to set
	 */
	public void setProvince(String string) {
		province = string;

	}

	/**
	 * @return the classNo
	 */
	public String getClassNo() {
		return classNo;
	}

	/**
	 * @return the cityCode
	 */
	public String getCityCode() {
		return cityCode;
	}

	/**
	 * @return the abbr
	 */
	public String getAbbr() {
		return abbr;
	}

	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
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
	 * @return the sectionIndex
	 */
	public int getSectionIndex() {
		return sectionIndex;
	}

	/**
	 * @return the engine
	 */
	public String getEngine() {
		return engine;
	}

}
