package com.eldero.android.product.components.traffic.vehicleViolation.model;

import java.io.Serializable;

/**
 * One city entry built by CityListParser from the JSON keys city_name, city_code, abbr, engine,
 * engineno, classa, class, classno, regist and registno. Unset fields stay null.
 */
public class CarInfo implements Serializable {
	private String cityName, regist, engine, engineNo, classA;
	private String cityCode, abbr, registNo, classType, classNo;

	/**
	 * @return the cityCode
	 */
	public String getCityCode() {
		return cityCode;
	}

	/**
	 * @param cityCode the cityCode to set
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}

	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * @return the engine
	 */
	public String getEngine() {
		return engine;
	}

	/**
	 * @param engine the engine to set
	 */
	public void setEngine(String engine) {
		this.engine = engine;
	}

	/**
	 * @return the engineNo
	 */
	public String getEngineNo() {
		return engineNo;
	}

	/**
	 * @param engineNo the engineNo to set
	 */
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	/**
	 * @return the classA
	 */
	public String getClassA() {
		return classA;
	}

	/**
	 * @param classa the classType to set
	 */
	public void setClassType(String classa) {
		// Stores the JSON "class" value. It is kept apart from classA, which holds "classa".
		this.classType = classa;
	}

	/**
	 * @return the abbr
	 */
	public String getAbbr() {
		return abbr;
	}

	/**
	 * @param classno the classNo to set
	 */
	public void setClassNo(String classno) {
		this.classNo = classno;
	}

	/**
	 * @return the classNo
	 */
	public String getClassNo() {
		return classNo;
	}

	/**
	 * @param regist the regist to set
	 */
	public void setRegist(String regist) {
		this.regist = regist;
	}

	/**
	 * @param registno the registNo to set
	 */
	public void setRegistNo(String registno) {
		this.registNo = registno;
	}

	/**
	 * @param abbr the abbr to set
	 */
	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	/**
	 * @param string the classA to set
	 */
	public void setClassA(String string) {
		this.classA = string;

	}

}
