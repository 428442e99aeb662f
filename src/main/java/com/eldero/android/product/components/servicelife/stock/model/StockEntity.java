/*
 * Maps one row of the stock table through xUtils annotations: a security code as the key, its
 * name, a type string and a saved-at time string, all written by the two parsers.
 */
package com.eldero.android.product.components.servicelife.stock.model;

import com.eldero.android.platform.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="stock")
public class StockEntity extends BaseEntity{
	@Column(column="stocktype")
	public String stocktype;
	@Id(column="stockcode")
	public String stockcode;
	@Column(column="stockname")
	public String stockname;
	@Column(column="time")
	public String time;
	
	

	public String getStockcode() {
		return stockcode;
	}

	public String getStockname() {
		return stockname;
	}

	public String getStocktype() {
		return stocktype;
	}

	public String getTime() {
		return time;
	}

	public void setStockcode(String stockcode) {
		this.stockcode = stockcode;
	}

	public void setStockname(String stockname) {
		this.stockname = stockname;
	}

	public void setStocktype(String stocktype) {
		this.stocktype = stocktype;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	
}
