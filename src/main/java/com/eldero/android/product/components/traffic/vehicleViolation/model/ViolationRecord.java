/*
 * A serializable record with two uses. ViolationListParser fills the violation fields.
 * CarTypeParser and the two-argument constructor set only car and id, leaving the rest null.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import java.io.Serializable;

public class ViolationRecord implements Serializable{
	/**
	 * All values stay as the JSON text, with no conversion, so fen and money are strings.
	 */
	private String date, area, act, code, fen, money, handled;
	/**
	 * Set only for car-type entries; violation records leave both null.
	 */
	private String car, id;

	public ViolationRecord() {
		super();
	}

	public ViolationRecord(String car, String id) {
		super();
		this.car = car;
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFen() {
		return fen;
	}

	public void setFen(String fen) {
		this.fen = fen;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getHandled() {
		return handled;
	}

	public void setHandled(String handled) {
		this.handled = handled;
	}

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public void setId(String id) {
		this.id = id;
	}

}
