/*
 * Holds one stock quote as plain strings, exactly as they appear in the JSON that StockJsonParser
 * reads; no value is parsed into a number. Fields whose key was absent or JSON null stay null.
 * Because the class is Serializable and every field is a String, an instance can be put into a
 * Bundle or Intent extra.
 */
package com.eldero.android.product.components.servicelife.stock.model;

import java.io.Serializable;

public class StockQuote implements Serializable{
	/**
	 * stockCode is filled from gid and stockName from name. StockJsonParser copies these two into
	 * the saved StockEntity row.
	 */
	private String stockCode;
	private String stockName;
	/**
	 * Filled from the data object: latestPrice from lastestpri, openPrice from openpri,
	 * formerPrice from formpri, maxPrice from maxpri and minPrice from minpri.
	 */
	private String latestPrice;
	private String openPrice;
	private String formerPrice;
	private String maxPrice;
	private String minPrice;
	/**
	 * upPic, limit and traAmount come from the uppic, limit and traAmount keys of the data object.
	 */
	private String upPic;
	private String limit;
	private String traAmount;
	/**
	 * The rest of this group maps from the data keys avgTraNumber, markValue, max52, min52, EPS,
	 * priearn, beta, divident, ROR and capital, in that order. EPS and ROR are upper case in the
	 * JSON.
	 */
	private String avgTraNumber;
	private String markValue;
	private String max52;
	private String min52;
	private String eps;
	private String priEarn;
	private String beta;
	private String divident;
	private String ror;
	private String capital;
	
	/**
	 * Read from the gopicture object rather than data: minurl, min_weekpic, dayurl, weekurl and
	 * monthurl.
	 */
	private String minUrl;
	private String minWeekPic;
	private String dayUrl;
	private String weekUrl;
	private String monthUrl;
	
	/**
	 * Back in the data object: afterpic, afterlimit, afteruppic, aftertime, ustime and chtime.
	 */
	private String afterPic;
	private String afterLimit;
	private String afterUpPic;
	private String afterTime;  //盘后时间
	private String usTime;  
	private String chTime;
	
	
	public void setMinUrl(String minUrl) {
		this.minUrl = minUrl;
	}
	public void setMinWeekPic(String minWeekPic) {
		this.minWeekPic = minWeekPic;
	}
	public void setDayUrl(String dayUrl) {
		this.dayUrl = dayUrl;
	}
	public void setWeekUrl(String weekUrl) {
		this.weekUrl = weekUrl;
	}
	public void setMonthUrl(String monthUrl) {
		this.monthUrl = monthUrl;
	}
	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public String getStockName() {
		return stockName;
	}
	public void setStockName(String stockName) {
		this.stockName = stockName;
	}
	public String getLatestPrice() {
		return latestPrice;
	}
	public void setLatestPrice(String latestPrice) {
		this.latestPrice = latestPrice;
	}
	public String getOpenPrice() {
		return openPrice;
	}
	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
	}
	public String getFormerPrice() {
		return formerPrice;
	}
	public void setFormerPrice(String formerPrice) {
		this.formerPrice = formerPrice;
	}
	public String getMaxPrice() {
		return maxPrice;
	}
	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}
	public String getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
	public String getUpPic() {
		return upPic;
	}
	public void setUpPic(String upPic) {
		this.upPic = upPic;
	}
	public String getLimit() {
		return limit;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
	public String getTraAmount() {
		return traAmount;
	}
	public void setTraAmount(String traAmount) {
		this.traAmount = traAmount;
	}
	public String getBeta() {
		return beta;
	}
	public void setAvgTraNumber(String avgTraNumber) {
		this.avgTraNumber = avgTraNumber;
	}
	public String getMinUrl() {
		return minUrl;
	}
	public void setMarkValue(String markValue) {
		this.markValue = markValue;
	}
	public String getMinWeekPic() {
		return minWeekPic;
	}
	public void setMax52(String max52) {
		this.max52 = max52;
	}
	public String getDayUrl() {
		return dayUrl;
	}
	public void setMin52(String min52) {
		this.min52 = min52;
	}
	public String getWeekUrl() {
		return weekUrl;
	}
	public void setEps(String eps) {
		this.eps = eps;
	}
	public String getMonthUrl() {
		return monthUrl;
	}
	public void setPriEarn(String priEarn) {
		this.priEarn = priEarn;
	}
	public void setBeta(String beta) {
		this.beta = beta;
	}
	public void setDivident(String divident) {
		this.divident = divident;
	}
	public void setRor(String ror) {
		this.ror = ror;
	}
	public void setCapital(String capital) {
		this.capital = capital;
	}
	public void setAfterPic(String afterPic) {
		this.afterPic = afterPic;
	}
	public void setAfterLimit(String afterLimit) {
		this.afterLimit = afterLimit;
	}
	public void setAfterUpPic(String afterUpPic) {
		this.afterUpPic = afterUpPic;
	}
	public void setAfterTime(String afterTime) {
		this.afterTime = afterTime;
	}
	public void setUsTime(String usTime) {
		this.usTime = usTime;
	}
	public void setChTime(String chTime) {
		this.chTime = chTime;
	}
	
	
}
