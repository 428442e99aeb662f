/*
 * Holds one service item's id, name and image string, filled by parseItems from the keys itemid,
 * itemname and itemimage. Each field starts as "", so a key the parser skips reads as an empty
 * string, not null.
 */
package com.eldero.android.product.components.servicelife.phoneNum.model;

import java.io.Serializable;

/**
 * 
 * 该类作为服务项目的实体类存在具体存放服务项的ID，名称和图标
 */
public class ServiceItem implements Serializable{

	/** 服务项ID */
	private String id = "";
	/** 服务项名称 */
	private String name = "";
	/** 服务项图标 */
	private String image = "";
	
	/**
	 * 获取服务项名称
	 */
	public String getName() {
		return name;
	}
	/**
	 * 获取服务项ID
	 */
	public String getId() {
		return id;
	}
	/**
	 * 设置服务项ID
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 获取图标名称
	 */
	public String getImage() {
		return image;
	}
	/**
	 * 设置服务项名称
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 设置图标名称
	 */
	public void setImage(String image) {
		this.image = image;
	}
}
