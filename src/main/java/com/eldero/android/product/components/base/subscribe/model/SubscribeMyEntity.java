/*
 * Row type for my_subscribelist, with one row per resource the user has subscribed to, keyed by
 * resourceid so it matches SubscribeEntity. oprtime holds the subscription time as a string and
 * topid a pin order. getMySubscribes sorts on both, and addTopSubscribe rewrites topid alone.
 */
package com.eldero.android.product.components.base.subscribe.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 我的订阅实体类
 *
 */
@Table(name="my_subscribelist")
public class SubscribeMyEntity extends BaseEntity implements Serializable{

	/**
	 * 资源id
	 */
	@Id(column="resourceid")
	private String resourceId = "";
	
	/**
	 * 订阅时间
	 */
	@Column(column="oprtime")
	private String oprtime = "";
	
	/**
	 * 置顶序号
	 */
	@Column(column="topid")
	private int topid;

	public String getOprtime() {
		return oprtime;
	}

	public String getResourceId() {
		return resourceId;
	}

	public int getTopid() {
		return topid;
	}

	public void setOprtime(String oprtime) {
		this.oprtime = oprtime;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * Defaults to 0 for rows created by replace.
	 */
	public void setTopid(int topid) {
		this.topid = topid;
	}

}
