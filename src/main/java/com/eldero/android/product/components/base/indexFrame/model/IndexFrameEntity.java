/*
 * Maps one home channel to a row of the channels table through xUtils annotations, with id as the
 * primary key. ChannelParser fills each field from the server JSON and LocalChannelLoader reads
 * the rows back. The JSON keys are all lowercase, while some column names here keep camel case.
 * Each string field starts as an empty string and orderid as 0, so fields never set are empty
 * rather than null.
 */
package com.eldero.android.product.components.base.indexFrame.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 功能：首页频道数据模型
 */
@Table(name = "channels")//频道表名称
public class IndexFrameEntity extends BaseEntity implements Serializable {

	@Id(column = "id")
	private String id = "";
	@Column(column = "name")
	private String name = "";
	@Column(column = "type")
	private String type = "";
	@Column(column = "coltype")
	private String coltype = "";
	@Column(column = "commontype")
	private String commontype = "";
	/**
	 * The column names hudongType, hudongUrl and firstPic differ in case from the JSON keys
	 * hudongtype, hudongurl and firstpic; ChannelParser maps them by hand.
	 */
	@Column(column = "hudongType")
	private String hudongType = "";
	@Column(column = "hudongUrl")
	private String hudongUrl = "";
	/**
	 * Public, unlike the other fields, so it can be read directly as well as through getFirstPic.
	 */
	@Column(column = "firstPic")
	public String firstPic = "";
	@Column(column = "islogin")
	private String islogin = "";
	@Column(column = "bannerid")
	private String bannerid = "";
	@Column(column = "havenew")
	private String havenew = "";
	@Column(column = "weibotype")
	private String weibotype = "";
	/**
	 * Filled from the JSON orderid with optInt, so a missing value becomes 0.
	 */
	@Column(column = "orderid")
	private int orderid;

	public String getBannerid() {
		return bannerid;
	}

	public String getColtype() {
		return coltype;
	}

	public String getCommontype() {
		return commontype;
	}

	public String getFirstPic() {
		return firstPic;
	}

	public String getHavenew() {
		return havenew;
	}

	public String getHudongType() {
		return hudongType;
	}

	public String getHudongUrl() {
		return hudongUrl;
	}

	public String getId() {
		return id;
	}

	public String getIslogin() {
		return islogin;
	}

	public String getName() {
		return name;
	}

	public int getOrderid() {
		return orderid;
	}

	public String getType() {
		return type;
	}

	public String getWeibotype() {
		return weibotype;
	}

	public void setBannerid(String bannerid) {
		this.bannerid = bannerid;
	}

	public void setColtype(String coltype) {
		this.coltype = coltype;
	}

	public void setCommontype(String commontype) {
		this.commontype = commontype;
	}

	public void setFirstPic(String firstPic) {
		this.firstPic = firstPic;
	}

	public void setHavenew(String havenew) {
		this.havenew = havenew;
	}

	public void setHudongType(String hudongType) {
		this.hudongType = hudongType;
	}

	public void setHudongUrl(String hudongUrl) {
		this.hudongUrl = hudongUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWeibotype(String weibotype) {
		this.weibotype = weibotype;
	}

}
