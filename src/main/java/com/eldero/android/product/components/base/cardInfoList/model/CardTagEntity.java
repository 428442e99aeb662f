/*
 * Maps one card tag to the card_tag table through xUtils annotations, with tid as the key column.
 * CardDataParser fills it from each tag object in the response and saves it on a refresh.
 * LoadTagsThread reads rows back by resourceid, ordered by orderid, to rebuild the cached cards.
 */
package com.eldero.android.product.components.base.cardInfoList.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/*显示卡片的实体类*/
@Table(name = "card_tag")
public class CardTagEntity extends BaseEntity implements Serializable {
	@Id(column = "tid")
	private int tid;// 标签表主键id
	@Column(column = "resourceid")
	private String resourceid;//所属模块
	@Column(column = "resname")
	private String resname;//所属模块名称
	@Column(column = "tagid")
	private String tagid;//唯一标识
	/**
	 * Sets both the order of cached tags and the lastOrderId that the fragment sends when loading
	 * more.
	 */
	@Column(column = "orderid")
	private int orderid;//排序id
	@Column(column = "tagname")
	private String tagname;//标签名称
	@Column(column = "time")
	private String time;//最后更新时间
	/**
	 * Filled from the response's showtype; splitToCards chooses row types by the number of titles,
	 * not by this value.
	 */
	@Column(column = "showtype")
	private int showtype;//显示样式

	public int getOrderid() {
		return orderid;
	}

	public String getResname() {
		return resname;
	}

	public String getResourceid() {
		return resourceid;
	}

	public int getShowtype() {
		return showtype;
	}

	public String getTagid() {
		return tagid;
	}

	public String getTagname() {
		return tagname;
	}

	public int getTid() {
		return tid;
	}

	public String getTime() {
		return time;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public void setResname(String resname) {
		this.resname = resname;
	}

	public void setResourceid(String resourceid) {
		this.resourceid = resourceid;
	}

	public void setShowtype(int showtype) {
		this.showtype = showtype;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
