/*
 * Holds the detail of one phone entry: its name, number, image and description text.
 * PhoneNumParser.parseDetail fills these from telephonename, telephonenumber, telephoneimage and
 * telephonedetail. Every field starts as "", so a key missing from the reply still reads as an
 * empty string.
 */
package com.eldero.android.product.components.servicelife.phoneNum.model;

import java.io.Serializable;

/**
 * 
 * 该类作为号码详情的实体类存在
 */
public class TelephoneDetail implements Serializable{

	/**
	 * 电话名字
	 */
	private String name = "";
	/**
	 * 电话号码
	 */
	private String number = "";
	/**
	 * 电话图标
	 */
	private String image = "";
	/**
	 * 电话服务说明
	 */
	private String detail = "";
	/**
	 * 获取电话名字
	 */
	public String getName() {
		return name;
	}
	/**
	 * 设置电话名字
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取电话号码
	 */
	public String getNumber() {
		return number;
	}
	/**
	 * 设置电话号码
	 */
	public void setNumber(String number) {
		this.number = number;
	}
	/**
	 * 获取电话图标
	 */
	public String getImage() {
		return image;
	}
	/**
	 * 设置电话图标
	 */
	public void setImage(String image) {
		this.image = image;
	}
	/**
	 * 获取电话服务说明
	 */
	public String getDetail() {
		return detail;
	}
	/**
	 * 设置电话服务说明
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}
}
