/*
 * Holds one entry in a service item's phone list: its id, name, landline number and image.
 * parseTelephones fills these from telephoneid, telephonename, landlinenumber and telephoneimage.
 * Each field defaults to "", so a missing or null key leaves an empty string rather than null. The
 * serial warning is suppressed because the class declares no serialVersionUID of its own.
 */
package com.eldero.android.product.components.servicelife.phoneNum.model;

import java.io.Serializable;

/**
 * 
 * 该类作为电话本的实体类与上面服务项实体类相似
 */
@SuppressWarnings("serial")
public class TelephoneItem implements Serializable{
	
	/**
	 * telephone服务项ID
	 */
	private String id = "";
	/**
	 * telephone服务项名称
	 */
	private String name = "";
	/**
	 * telephone服务项座机号码
	 */
	private String landlineNumber = "";
	/**
	 * telephone图标
	 */
	private String image = "";
	/**
	 * 获取telephone名称
	 */
	public String getName() {
		return name;
	}
	/**
	 * 获取telephone服务项ID
	 */
	public String getId() {
		return id;
	}
	/**
	 * 设置telephone服务项ID
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 获取telephone服务项座机号码
	 */
	public String getLandlineNumber() {
		return landlineNumber;
	}
	/**
	 * 设置telephone名称
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取telephone图标
	 */
	public String getImage() {
		return image;
	}
	/**
	 * 设置telephone服务项座机号码
	 */
	public void setLandlineNumber(String landlineNumber) {
		this.landlineNumber = landlineNumber;
	}
	/**
	 * 设置telephone图标
	 */
	public void setImage(String image) {
		this.image = image;
	}
}
