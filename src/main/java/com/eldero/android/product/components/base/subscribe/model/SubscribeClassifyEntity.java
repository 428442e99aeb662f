package com.eldero.android.product.components.base.subscribe.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 订阅分类
 */
@Table(name="subscribeclassify")
public class SubscribeClassifyEntity extends BaseEntity implements Serializable{

	/**
	 * 分类id
	 */
	@Id(column="classid")
	private String classid = "";
	
	/**
	 * 分类名称
	 */
	@Column(column="classname")
	private String classname = "";
	
	/**
	 * 排序id
	 */
	@Column(column="orderid")
	private int orderid = 0;
	
	/**
	 * 背景颜色
	 */
	@Column(column="classbgcolor")
	private String classbgcolor = "";

	/**
	 * @return the classbgcolor
	 */
	public String getClassbgcolor() {
		return classbgcolor;
	}

	/**
	 * @return the classid
	 */
	public String getClassid() {
		return classid;
	}

	/**
	 * @return the classname
	 */
	public String getClassname() {
		return classname;
	}

	/**
	 * @return the orderid
	 */
	public int getOrderid() {
		return orderid;
	}

	/**
	 * @param classbgcolor the classbgcolor to set
	 */
	public void setClassbgcolor(String classbgcolor) {
		this.classbgcolor = classbgcolor;
	}

	/**
	 * @param classid the classid to set
	 */
	public void setClassid(String classid) {
		// classid is the table key. parseClassifies fills it from the JSON "classid" field and
		// uses an empty string when the field is absent.
		this.classid = classid;
	}

	/**
	 * @param classname the classname to set
	 */
	public void setClassname(String classname) {
		this.classname = classname;
	}

	/**
	 * @param orderid the orderid to set
	 */
	public void setOrderid(int orderid) {
		// Taken from the JSON orderid, or 0 when missing. SubscribeManager names this column when
		// reading classifies back.
		this.orderid = orderid;
	}
	
}
