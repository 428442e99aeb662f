/*
 * Row type for the subscribeinfo table, with one row per subscribable resource keyed by
 * resourceid. SubscribeResponseParser.parseResources fills it from the server's "resource" array,
 * using empty strings and 0 for missing keys. The two @Transient fields, topid and the subscribed
 * flag, are not stored. SubscribeManager sets them on rows it loads, using the matching
 * my_subscribelist row.
 */
package com.eldero.android.product.components.base.subscribe.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * 订阅实体信息
 *
 */
@Table(name="subscribeinfo")
public class SubscribeEntity extends BaseEntity implements Serializable{
	
	
	/**
	 * Primary key; it equals the resourceid key of SubscribeMyEntity, which is how getMySubscribes
	 * and isSubscribed match the two tables.
	 */
	@Id(column="resourceid")
	private String resourceId = "";
	/**
	 * 排序id
	 */
	@Column(column="orderid")
	private int orderid = 0;
	
	/**
	 * 名称
	 */
	@Column(column="resourcename")
	private String resourceName = "";
	
	/**
	 * 类型
	 */
	@Column(column="resourcetype")
	private String resourceType = "";
	
	/**
	 * 普通类型
	 */
	@Column(column="commontype")
	private String commonType = "";
	
	/**
	 * Taken from the JSON key hudongtype; empty string when absent.
	 */
	@Column(column="hudongtype")
	private String hudongType = "";
	
	/**
	 * 互动url
	 */
	@Column(column="hudongurl")
	private String hudongUrl = "";
	
	/**
	 * 图片地址
	 */
	@Column(column="cateimgurl")
	private String cateimgUrl = "";
	
	/**
	 * 是否需要登录才能看
	 */
	@Column(column="islogin")
	private String islogin = "";
	
	/**
	 * Taken from the JSON key bannerid; empty string when absent.
	 */
	@Column(column="bannerid")
	private String bannerid = "";
	
	/**
	 * 父类id
	 */
	@Column(column="parid")
	private String parid = "";
	
	/**
	 * 栏目id
	 */
	@Column(column="classid")
	private String channelid = "";
	
	/**
	 * Taken from the JSON key weibotype; empty string when absent.
	 */
	@Column(column="weibotype")
	private String weibotype = "";
	
	/**
	 * Copied from the matching my-subscription row in getMySubscribes; left at 0 on rows loaded
	 * any other way.
	 */
	@Transient
	private int topid;
	
	/**
	 * Every load from the database leaves this false; getLocalResources then sets it from
	 * isSubscribed for each row.
	 */
	@Transient//不存数据库的字段
	private boolean isSubscribed = false;
	
	
	public String getBannerid() {
		return bannerid;
	}

	public String getCateimgUrl() {
		return cateimgUrl;
	}

	/**
	 * Holds the classid column, which getLocalResources filters on.
	 */
	public String getChannelid() {
		return channelid;
	}

	public String getCommonType() {
		return commonType;
	}

	public String getHudongType() {
		return hudongType;
	}

	public String getHudongUrl() {
		return hudongUrl;
	}

	public String getIslogin() {
		return islogin;
	}

	public int getOrderid() {
		return orderid;
	}

	public String getParid() {
		return parid;
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getResourceName() {
		return resourceName;
	}

	public String getResourceType() {
		return resourceType;
	}

	public int getTopid() {
		return topid;
	}

	public String getWeibotype() {
		return weibotype;
	}

	public boolean isSubscribed() {
		return isSubscribed;
	}

	public void setBannerid(String bannerid) {
		this.bannerid = bannerid;
	}

	public void setCateimgUrl(String cateimgUrl) {
		this.cateimgUrl = cateimgUrl;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setCommonType(String commonType) {
		this.commonType = commonType;
	}

	public void setHudongType(String hudongType) {
		this.hudongType = hudongType;
	}

	public void setHudongUrl(String hudongUrl) {
		this.hudongUrl = hudongUrl;
	}

	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public void setParid(String parid) {
		this.parid = parid;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public void setSubscribed(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public void setTopid(int topid) {
		this.topid = topid;
	}

	public void setWeibotype(String weibotype) {
		this.weibotype = weibotype;
	}

	
}
