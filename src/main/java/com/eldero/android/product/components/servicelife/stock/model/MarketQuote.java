/*
 * Holds one quote entry as plain strings: the stock's own prices, volumes and five levels of bids
 * and asks, an index snapshot, and four chart image URLs. MarketQuoteParser fills it field by
 * field from the data, dapandata and gopicture objects of one result entry. It then reads gid and
 * name back out to build the StockEntity it saves. Values are stored exactly as the JSON gave
 * them, with no numeric parsing, so any field whose key was absent or JSON null stays null.
 */
package com.eldero.android.product.components.servicelife.stock.model;

import java.io.Serializable;

/**
 * Serializable with only String fields, so default Java serialization covers the whole object
 * without extra handling.
 */
public class MarketQuote implements Serializable {
	
	/**
	 * Security code from data.gid; the parser copies it into StockEntity.stockcode, the table's
	 * key, so it decides which stored row a quote updates.
	 */
	private String gid;
	private String name;//股票名称
	private String todayStartPri;//今日开盘价
	private String yestodEndPri;//昨日收盘价
	private String nowPri;//当前价格
	private String todayMax;//今日最高价格
	private String todayMin;//今日最低价格
	private String competitivePri;//竞买价格
	private String reservePri;//竞卖价格
	private String increase;//涨跌额
	private String increPer;//涨跌百分比
	private String traNumber;//成交数量
	private String traAmount;//成交金额
	/**
	 * Each level has a quantity field and a matching ...Pri price field, filled from JSON keys of
	 * identical names; the parser sets each one independently, so a level can have a price but a
	 * null quantity.
	 */
	private String buyOne;//买1的数量
	private String buyOnePri;//买1价格
	private String buyTwo;//买2的数量
	private String buyTwoPri;//买2价格
	private String buyThree;//买3的数量
	private String buyThreePri;//买3价格
	private String buyFour;//买4的数量
	private String buyFourPri;//买4价格
	private String buyFive;//买5的数量
	private String buyFivePri;//买5价格
	private String sellOne;//卖1的数量
	private String sellOnePri;//卖1价格
	private String sellTwo;//卖2的数量
	private String sellTwoPri;//卖2价格
	private String sellThree;//卖3的数量
	private String sellThreePri;//卖3价格
	private String sellFour;//卖4的数量
	private String sellFourPri;//卖4价格
	private String sellFive;//卖5的数量
	private String sellFivePri;//卖5价格
	/**
	 * Despite the dapan prefix, dapanDate and dapanTime come from the keys date and time of the
	 * data object, not from dapandata.
	 */
	private String dapanDate;//日期
	private String dapanTime;//时间
	
	//大盘
	private String dapanName;//大盘名
	/**
	 * This field, dapanName above and the others through dapanTraAmount are filled from the
	 * dapandata object of the same result entry.
	 */
	private String dot;//点
	private String nowPic;//当前价格
	private String rate;//比率
	/**
	 * dapandata uses the keys traNumber and traAmount, the same names as in data, so these
	 * separate fields keep the index values from overwriting the stock's own traNumber and
	 * traAmount.
	 */
	private String dapanTraNumber;//交易数量
	private String dapanTraAmount;//交易金额
	//gopicture
	private String minUrl;//分时图url
	/**
	 * dayUrl and its neighbours minUrl, weekUrl and monthUrl are filled from the gopicture keys
	 * minurl, dayurl, weekurl and monthurl, all lower case unlike the field names.
	 */
	private String dayUrl;//日k图url
	private String weekUrl;//周k图url
	private String monthUrl;//月k图url
	
	/**
	 * Returns null if the response had no gid, and StockEntity then gets a null stockcode.
	 */
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	/**
	 * The getters return whatever string the parser stored, or null when the key was missing or
	 * JSON null, so display code must handle null for every field.
	 */
	public String getNowPic() {
		return nowPic;
	}
	public void setSellFour(String sellFour) {
		this.sellFour = sellFour;
	}
	public String getRate() {
		return rate;
	}
	public void setSellFourPri(String sellFourPri) {
		this.sellFourPri = sellFourPri;
	}
	public String getDapanTraNumber() {
		return dapanTraNumber;
	}
	public void setSellFive(String sellFive) {
		this.sellFive = sellFive;
	}
	public String getDapanTraAmount() {
		return dapanTraAmount;
	}
	public void setSellFivePri(String sellFivePri) {
		this.sellFivePri = sellFivePri;
	}
	public String getMinUrl() {
		return minUrl;
	}
	public void setDapanDate(String dapanDate) {
		this.dapanDate = dapanDate;
	}
	public String getDayUrl() {
		return dayUrl;
	}
	public void setDapanTime(String dapanTime) {
		this.dapanTime = dapanTime;
	}
	public String getWeekUrl() {
		return weekUrl;
	}
	public void setDapanName(String dapanName) {
		this.dapanName = dapanName;
	}
	public String getMonthUrl() {
		return monthUrl;
	}
	public void setDot(String dot) {
		this.dot = dot;
	}
	public String getBuyFivePri() {
		return buyFivePri;
	}
	/**
	 * nowPic comes from dapandata.nowPic and is distinct from nowPri, which comes from
	 * data.nowPri.
	 */
	public void setNowPic(String nowPic) {
		this.nowPic = nowPic;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setDapanTraNumber(String dapanTraNumber) {
		this.dapanTraNumber = dapanTraNumber;
	}
	public void setDapanTraAmount(String dapanTraAmount) {
		this.dapanTraAmount = dapanTraAmount;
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
	public void setBuyFivePri(String buyFivePri) {
		this.buyFivePri = buyFivePri;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTodayStartPri() {
		return todayStartPri;
	}
	public void setTodayStartPri(String todayStartPri) {
		this.todayStartPri = todayStartPri;
	}
	public String getYestodEndPri() {
		return yestodEndPri;
	}
	public void setYestodEndPri(String yestodEndPri) {
		this.yestodEndPri = yestodEndPri;
	}
	public String getTodayMax() {
		return todayMax;
	}
	public void setNowPri(String nowPri) {
		this.nowPri = nowPri;
	}
	public String getTodayMin() {
		return todayMin;
	}
	public void setTodayMax(String todayMax) {
		this.todayMax = todayMax;
	}
	public String getBuyOne() {
		return buyOne;
	}
	public void setTodayMin(String todayMin) {
		this.todayMin = todayMin;
	}
	public String getBuyOnePri() {
		return buyOnePri;
	}
	public void setCompetitivePri(String competitivePri) {
		this.competitivePri = competitivePri;
	}
	public String getBuyTwo() {
		return buyTwo;
	}
	public void setReservePri(String reservePri) {
		this.reservePri = reservePri;
	}
	public String getBuyTwoPri() {
		return buyTwoPri;
	}
	public void setTraNumber(String traNumber) {
		this.traNumber = traNumber;
	}
	public String getBuyThree() {
		return buyThree;
	}
	public void setTraAmount(String traAmount) {
		this.traAmount = traAmount;
	}
	public String getBuyThreePri() {
		return buyThreePri;
	}
	public void setBuyOne(String buyOne) {
		this.buyOne = buyOne;
	}
	public String getBuyFour() {
		return buyFour;
	}
	public void setBuyOnePri(String buyOnePri) {
		this.buyOnePri = buyOnePri;
	}
	public String getBuyFourPri() {
		return buyFourPri;
	}
	public void setBuyTwo(String buyTwo) {
		this.buyTwo = buyTwo;
	}
	public String getBuyFive() {
		return buyFive;
	}
	public void setBuyTwoPri(String buyTwoPri) {
		this.buyTwoPri = buyTwoPri;
	}
	public String getSellOne() {
		return sellOne;
	}
	public void setBuyThree(String buyThree) {
		this.buyThree = buyThree;
	}
	public String getSellOnePri() {
		return sellOnePri;
	}
	public void setBuyThreePri(String buyThreePri) {
		this.buyThreePri = buyThreePri;
	}
	public String getSellTwo() {
		return sellTwo;
	}
	public void setBuyFour(String buyFour) {
		this.buyFour = buyFour;
	}
	public String getSellTwoPri() {
		return sellTwoPri;
	}
	public void setBuyFourPri(String buyFourPri) {
		this.buyFourPri = buyFourPri;
	}
	public String getSellThree() {
		return sellThree;
	}
	public void setBuyFive(String buyFive) {
		this.buyFive = buyFive;
	}
	public String getSellThreePri() {
		return sellThreePri;
	}
	public void setSellOne(String sellOne) {
		this.sellOne = sellOne;
	}
	public String getSellFour() {
		return sellFour;
	}
	public void setSellOnePri(String sellOnePri) {
		this.sellOnePri = sellOnePri;
	}
	public String getSellFourPri() {
		return sellFourPri;
	}
	public void setSellTwo(String sellTwo) {
		this.sellTwo = sellTwo;
	}
	public String getSellFive() {
		return sellFive;
	}
	public void setSellTwoPri(String sellTwoPri) {
		this.sellTwoPri = sellTwoPri;
	}
	public String getSellFivePri() {
		return sellFivePri;
	}
	public void setSellThree(String sellThree) {
		this.sellThree = sellThree;
	}
	public String getDot() {
		return dot;
	}	
	public void setSellThreePri(String sellThreePri) {
		this.sellThreePri = sellThreePri;
	}
	/**
	 * Kept as the response's text; comparing or computing with it needs an explicit parse, which
	 * throws on null or on non-numeric text.
	 */
	public String getNowPri() {
		return nowPri;
	}
	public String getTraNumber() {
		return traNumber;
	}
	public String getTraAmount() {
		return traAmount;
	}
	/**
	 * increase and increPer are separate strings from data.increase and data.increPer; nothing
	 * here derives one from the other or from nowPri and yestodEndPri.
	 */
	public String getIncrease() {
		return increase;
	}
	public String getIncrePer() {
		return increPer;
	}
	public void setIncrease(String increase) {
		this.increase = increase;
	}
	public void setIncrePer(String increPer) {
		this.increPer = increPer;
	}

}
