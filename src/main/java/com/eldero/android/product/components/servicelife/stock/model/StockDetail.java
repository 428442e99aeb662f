/*
 * Holds the detail of one security as plain strings, plus chart URLs and a block of index figures.
 * StockDetailParser fills it by setters from the data, gopicture and hengsheng_data objects of one
 * result entry, and reads gid and name back to build a StockEntity. Fields whose key was missing
 * or JSON null stay null.
 */
package com.eldero.android.product.components.servicelife.stock.model;

import java.io.Serializable;

/**
 * Serializable; every field is a String, so default Java serialization covers the whole object.
 */
public class StockDetail implements Serializable {

	/**
	 * From data.gid; becomes StockEntity.stockcode, the key of the saved row.
	 */
	private String gid;
	private String ename;//英文代码
	private String name;//证券名称
	private String openPri;//今日开盘价
	private String formPri;//昨日收盘价
	private String maxPri;//今日最高价
	private String minPri;//今日最低价
	/**
	 * Filled from the JSON key lastestpri, spelled that way in the response, not latestpri.
	 */
	private String latestPri;//当前最新价
	private String upPic;//涨跌幅
	private String limit;//今日交易价格
	private String inPic;//内盘
	private String outPic;//外盘
	private String traAmount;//交易量
	private String traNumber;//交易金额
	private String priEarn;//股票的利润
	private String max52;//52周最大金额
	private String min52;//52周最小金额
	private String date;//当前日期
	private String time;//当前时间
	
	/**
	 * Filled, with the three URL fields below, from the gopicture keys minurl, dayurl, weekurl and
	 * monthurl of the same entry.
	 */
	private String minUrl;//分时图url
	private String dayUrl;//日K图
	private String weekUrl;//周K图
	private String monthUrl;//月K图
	
	//恒生数据：

	private String hsDate;//日期
	/**
	 * The hs fields come from hengsheng_data, whose keys (date, formpri, lastestpri, limit, max52,
	 * maxpri, min52, minpri, openpri, time, traAmount, uppic) mirror those of data, so keeping
	 * them separate stops the index values replacing the security's own.
	 */
	private String hsFormPri;
	private String hsLatestPri;//当前最新价
	private String hsLimit;//涨跌幅
	
	private String hsMax52;//52周最高金额
	private String hsMaxPri;//今日最高价
	private String hsMin52;//52周最小金额
	private String hsMinPri;//今日最低价
	private String hsOpenPri;
	private String hsTime;//时间
	private String hsTraAmount;
	private String hsUpPic;//涨跌幅
	
	
	/**
	 * Getters return the stored string, or null when the parser found no value for the key.
	 */
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getName() {
		return name;
	}
	public void setEname(String ename) {
		this.ename = ename;
	}
	public String getOpenPri() {
		return openPri;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFormPri() {
		return formPri;
	}
	public void setOpenPri(String openPri) {
		this.openPri = openPri;
	}
	public String getMaxPri() {
		return maxPri;
	}
	public void setFormPri(String formPri) {
		this.formPri = formPri;
	}
	public String getMinPri() {
		return minPri;
	}
	public void setMaxPri(String maxPri) {
		this.maxPri = maxPri;
	}
	public String getLatestPri() {
		return latestPri;
	}
	public void setMinPri(String minPri) {
		this.minPri = minPri;
	}
	public String getUpPic() {
		return upPic;
	}
	public void setLatestPri(String latestPri) {
		this.latestPri = latestPri;
	}
	/**
	 * limit comes from data.limit and hsLimit from hengsheng_data.limit; both are copied as text
	 * with no parsing.
	 */
	public String getLimit() {
		return limit;
	}
	public void setUpPic(String upPic) {
		this.upPic = upPic;
	}
	public String getTraAmount() {
		return traAmount;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
	public String getTraNumber() {
		return traNumber;
	}
	public void setInPic(String inPic) {
		this.inPic = inPic;
	}
	public String getMinUrl() {
		return minUrl;
	}
	public void setOutPic(String outPic) {
		this.outPic = outPic;
	}
	public String getDayUrl() {
		return dayUrl;
	}
	public void setTraAmount(String traAmount) {
		this.traAmount = traAmount;
	}
	public String getWeekUrl() {
		return weekUrl;
	}
	public void setTraNumber(String traNumber) {
		this.traNumber = traNumber;
	}
	public String getMonthUrl() {
		return monthUrl;
	}
	public void setPriEarn(String priEarn) {
		this.priEarn = priEarn;
	}
	public void setMax52(String max52){
		this.max52 = max52;
	}
	public void setMin52(String min52){
		this.min52 = min52;
	}
	public void setDate(String date){
		this.date = date;
	}
	public void setTime(String time){
		this.time = time;
	}
	
	
	public void setMinUrl(String minUrl) {
		this.minUrl = minUrl;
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
	/**
	 * Each hs setter is called by the parser only when the matching hengsheng_data key is present
	 * and not null.
	 */
	public void setHsDate(String hsDate) {
		this.hsDate = hsDate;
	}
	public void setHsFormPri(String hsFormPri) {
		this.hsFormPri = hsFormPri;
	}
	public void setHsLatestPri(String hsLatestPri) {
		this.hsLatestPri = hsLatestPri;
	}
	public void setHsLimit(String hsLimit) {
		this.hsLimit = hsLimit;
	}
	public void setHsMax52(String hsMax52) {
		this.hsMax52 = hsMax52;
	}
	public void setHsMaxPri(String hsMaxPri) {
		this.hsMaxPri = hsMaxPri;
	}
	public void setHsMin52(String hsMin52) {
		this.hsMin52 = hsMin52;
	}
	public void setHsMinPri(String hsMinPri) {
		this.hsMinPri = hsMinPri;
	}
	public void setHsOpenPri(String hsOpenPri) {
		this.hsOpenPri = hsOpenPri;
	}
	public void setHsTime(String hsTime) {
		this.hsTime = hsTime;
	}
	public void setHsTraAmount(String hsTraAmount) {
		this.hsTraAmount = hsTraAmount;
	}
	public void setHsUpPic(String hsUpPic) {
		this.hsUpPic = hsUpPic;
	}
	
}
