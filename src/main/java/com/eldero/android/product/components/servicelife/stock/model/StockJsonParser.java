/*
 * Parses a JSON quote response into StockQuote objects and records each parsed stock in the
 * database as a StockEntity row. The top-level resultcode and reason go into static fields. Each
 * entry of the result array is read from its data object, which holds the quote values, and its
 * gopicture object, which holds the chart image URLs. Any key that is absent or JSON null leaves
 * the matching field null. The list is returned to StockDataLoader.onSuccess, which posts it to
 * its Handler.
 */
package com.eldero.android.product.components.servicelife.stock.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lidroid.xutils.DbUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockJsonParser {
	/**
	 * Static, so the values are shared by all instances and hold those of the last response that
	 * carried them. A response without the key leaves the earlier value in place.
	 */
	public static String resultCode;
	public static String reason;
	private DbUtils db;
	/**
	 * The context is not kept; only the database handle is used, for the saves in parseStocks.
	 */
	public StockJsonParser(Context context,DbUtils db) {
		this.db = db;
	}
	@SuppressLint("SimpleDateFormat") 
	public ArrayList parseStocks(String jsonData){
		ArrayList stocks = new ArrayList();
		try {
			// A malformed string throws here, and the catch returns the still-empty list.
			JSONObject jsonObject = new JSONObject(jsonData);
			if(!jsonObject.isNull("resultcode")){
				resultCode = jsonObject.getString("resultcode");
			}
			if(!jsonObject.isNull("reason")){
				reason = jsonObject.getString("reason");
			}
			// Without a result key nothing is parsed and the empty list is returned.
			if(!jsonObject.isNull("result")){
				JSONArray result = jsonObject.getJSONArray("result");
				for(int i=0;i<result.length();i++){
					JSONObject quoteResult = result.getJSONObject(i);
					// getJSONObject throws when data or gopicture is missing or not an object. The
					// catch below then ends the loop, and the stocks already added are still
					// returned.
					JSONObject detail = quoteResult.getJSONObject("data");
					StockQuote stock = new StockQuote();
					if(!detail.isNull("gid")){
						stock.setStockCode(detail.getString("gid"));
					}
					if(!detail.isNull("name")){
						stock.setStockName(detail.getString("name"));
					}
					if(!detail.isNull("lastestpri")){
						stock.setLatestPrice(detail.getString("lastestpri"));
					}
					if(!detail.isNull("openpri")){
						stock.setOpenPrice(detail.getString("openpri"));
					}
					if(!detail.isNull("formpri")){
						stock.setFormerPrice(detail.getString("formpri"));
					}
					if(!detail.isNull("maxpri")){
						stock.setMaxPrice(detail.getString("maxpri"));
					}
					if(!detail.isNull("minpri")){
						stock.setMinPrice(detail.getString("minpri"));
					}
					if(!detail.isNull("uppic")){
						stock.setUpPic(detail.getString("uppic"));
					}
					if(!detail.isNull("limit")){
						stock.setLimit(detail.getString("limit"));
					}
					if(!detail.isNull("traAmount")){
						stock.setTraAmount(detail.getString("traAmount"));
					}
					if(!detail.isNull("avgTraNumber")){
						stock.setAvgTraNumber(detail.getString("avgTraNumber"));
					}
					if(!detail.isNull("markValue")){
						stock.setMarkValue(detail.getString("markValue"));
					}
					if(!detail.isNull("max52")){
						stock.setMax52(detail.getString("max52"));
					}
					if(!detail.isNull("min52")){
						stock.setMin52(detail.getString("min52"));
					}
					if(!detail.isNull("EPS")){
						stock.setEps(detail.getString("EPS"));
					}
					if(!detail.isNull("priearn")){
						stock.setPriEarn(detail.getString("priearn"));
					}
					if(!detail.isNull("beta")){
						stock.setBeta(detail.getString("beta"));
					}
					if(!detail.isNull("divident")){
						stock.setDivident(detail.getString("divident"));
					}
					if(!detail.isNull("ROR")){
						stock.setRor(detail.getString("ROR"));
					}
					if(!detail.isNull("capital")){
						stock.setCapital(detail.getString("capital"));
					}
					if(!detail.isNull("afterpic")){
						stock.setAfterPic(detail.getString("afterpic"));
					}
					if(!detail.isNull("afterlimit")){
						stock.setAfterLimit(detail.getString("afterlimit"));
					}
					if(!detail.isNull("afteruppic")){
						stock.setAfterUpPic(detail.getString("afteruppic"));
					}
					if(!detail.isNull("aftertime")){
						stock.setAfterTime(detail.getString("aftertime"));
					}
					if(!detail.isNull("ustime")){
						stock.setUsTime(detail.getString("ustime"));
					}
					if(!detail.isNull("chtime")){
						stock.setChTime(detail.getString("chtime"));
					}
					JSONObject pic = quoteResult.getJSONObject("gopicture");
					if(!pic.isNull("minurl")){
						stock.setMinUrl(pic.getString("minurl"));
					}
					if(!pic.isNull("min_weekpic")){
						stock.setMinWeekPic(pic.getString("min_weekpic"));
					}
					if(!pic.isNull("dayurl")){
						stock.setDayUrl(pic.getString("dayurl"));
					}
					if(!pic.isNull("weekurl")){
						stock.setWeekUrl(pic.getString("weekurl"));
					}
					if(!pic.isNull("monthurl")){
						stock.setMonthUrl(pic.getString("monthurl"));
					}
					// The quote is added to the list before the save. If saveOrUpdate throws, this
					// stock is in the returned list but has no row, and later entries are skipped.
					stocks.add(stock);
					// The timestamp is written year first with two-digit month, day, hour, minute
					// and second. Comparing these strings as text therefore gives the same order
					// as the times, which getStocks relies on when sorting by time.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
					String time = sdf.format(new Date(System.currentTimeMillis()));
					StockEntity st = new StockEntity();
					st.setStockcode(stock.getStockCode());
					st.setStockname(stock.getStockName());
					st.setStocktype("2"); //美股类型
					st.setTime(time);
					db.saveOrUpdate(st);
				}
				return stocks;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return stocks;
	}
}
