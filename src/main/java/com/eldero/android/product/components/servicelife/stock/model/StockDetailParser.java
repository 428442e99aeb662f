/*
 * Parses the string body of a detail response into a list of StockDetail objects and records each
 * one in the stock table. parseStockDetails stores resultcode and reason in static fields, then
 * walks each element of the result array. For each element it copies the data, gopicture and
 * hengsheng_data objects into a new StockDetail, appends it and saves a StockEntity keyed by its
 * gid. The first exception ends the loop, and whatever was collected until then is returned.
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

/**
 * Turns a quote-detail JSON response into StockDetail objects. For each entry it also builds a
 * StockEntity with stocktype "1" and passes it to db.saveOrUpdate.
 */
public class StockDetailParser {
	/**
	 * Used for every save; if it is null, the first save throws, the exception is caught, and the
	 * list holds just the first detail.
	 */
	private DbUtils db;

	/**
	 * Static and never cleared, shared by all instances and separate from the MarketQuoteParser
	 * fields of the same name; a response without a key leaves the prior value.
	 */
	public static String resultCode;
	public static String reason;

	public StockDetailParser(Context con, DbUtils db) {
		this.db = db;
	}

	/**
	 * Suppresses Lint's warning about building SimpleDateFormat without a Locale.
	 */
	@SuppressLint("SimpleDateFormat")
	public ArrayList parseStockDetails(String s) {

		ArrayList stockDetails = new ArrayList();
		StockDetail sd;
		
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(s);
			if (!jsonObject.isNull("resultcode")) {
				resultCode = jsonObject.getString("resultcode");
			}

			if (!jsonObject.isNull("reason")) {
				reason = jsonObject.getString("reason");
			}

			// When result is missing or JSON null, the empty list is returned and nothing is
			// saved.
			if (!jsonObject.isNull("result")) {
				JSONArray result = jsonObject.getJSONArray("result");
				for (int i = 0; i < result.length(); i++) {
					JSONObject jsonChild = result.getJSONObject(i);
					// data, gopicture and hengsheng_data are all required, because getJSONObject
					// throws for a missing key and ends the loop. With four entries where the
					// third lacks hengsheng_data, two details are returned and two rows saved.
					JSONObject data = jsonChild.getJSONObject("data");
					sd = new StockDetail();
					if (!data.isNull("gid")) {
						sd.setGid(data.getString("gid"));
					}
					if (!data.isNull("ename")) {
						sd.setEname(data.getString("ename"));
					}
					if (!data.isNull("name")) {
						sd.setName(data.getString("name"));
					}
					// Keys here are lower case except traAmount and traNumber; a key spelled
					// differently in the response is skipped and its field stays null.
					if (!data.isNull("openpri")) {						
						sd.setOpenPri(data.getString("openpri"));
					}
					if (!data.isNull("formpri")) {
						sd.setFormPri(data.getString("formpri"));
					}
					if (!data.isNull("maxpri")) {						
						sd.setMaxPri(data.getString("maxpri"));
					}
					if (!data.isNull("minpri")) {						
						sd.setMinPri(data.getString("minpri"));
					}
					if (!data.isNull("lastestpri")) {						
						sd.setLatestPri(data.getString("lastestpri"));
					}
					if (!data.isNull("uppic")) {
						sd.setUpPic(data.getString("uppic"));
					}
					if (!data.isNull("limit")) {
						sd.setLimit(data.getString("limit"));
					}
					if (!data.isNull("inpic")) {
						sd.setInPic(data.getString("inpic"));
					}
					if (!data.isNull("outpic")) {
						sd.setOutPic(data.getString("outpic"));
					}
					if (!data.isNull("traAmount")) {
						sd.setTraAmount(data.getString("traAmount"));
					}
					if (!data.isNull("traNumber")) {
						sd.setTraNumber(data.getString("traNumber"));
					}
					if (!data.isNull("priearn")) {
						sd.setPriEarn(data.getString("priearn"));
					}
					if (!data.isNull("max52")) {
						sd.setMax52(data.getString("max52"));
					}
					if (!data.isNull("min52")) {
						sd.setMin52(data.getString("min52"));
					}
					if (!data.isNull("date")) {
						sd.setDate(data.getString("date"));
					}
					if (!data.isNull("time")) {
						sd.setTime(data.getString("time"));
					}
					
					JSONObject gopicture = jsonChild.getJSONObject("gopicture");
					if (!gopicture.isNull("minurl")) {
						sd.setMinUrl(gopicture.getString("minurl"));
					}
					if (!gopicture.isNull("dayurl")) {
						sd.setDayUrl(gopicture.getString("dayurl"));
					}
					if (!gopicture.isNull("weekurl")) {
						sd.setWeekUrl(gopicture.getString("weekurl"));
					}
					if (!gopicture.isNull("monthurl")) {
						sd.setMonthUrl(gopicture.getString("monthurl"));
					}
					
					JSONObject hsdata = jsonChild.getJSONObject("hengsheng_data");
					if (!hsdata.isNull("date")) {
						sd.setHsDate(hsdata.getString("date"));
					}
					if (!hsdata.isNull("formpri")) {
						sd.setHsFormPri(hsdata.getString("formpri"));
					}					
					if (!hsdata.isNull("lastestpri")) {
						sd.setHsLatestPri(hsdata.getString("lastestpri"));
					}
					if (!hsdata.isNull("limit")) {
						sd.setHsLimit(hsdata.getString("limit"));
					}				
					if (!hsdata.isNull("max52")) {
						sd.setHsMax52(hsdata.getString("max52"));
					}
					if (!hsdata.isNull("maxpri")) {
						sd.setHsMaxPri(hsdata.getString("maxpri"));
					}
					if (!hsdata.isNull("min52")) {
						sd.setHsMin52(hsdata.getString("min52"));
					}
					if (!hsdata.isNull("minpri")) {
						sd.setHsMinPri(hsdata.getString("minpri"));
					}
					if (!hsdata.isNull("openpri")) {
						sd.setHsOpenPri(hsdata.getString("openpri"));
					}
					if (!hsdata.isNull("time")) {
						sd.setHsTime(hsdata.getString("time"));
					}
					if (!hsdata.isNull("traAmount")) {
						sd.setHsTraAmount(hsdata.getString("traAmount"));
					}
					if (!hsdata.isNull("uppic")) {
						sd.setHsUpPic(hsdata.getString("uppic"));
					}					
		
					// Added before the save, so a failing saveOrUpdate still leaves this detail in
					// the returned list.
					stockDetails.add(sd);

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss"); // 设置时间格式
					String time = sdf.format(new Date(System.currentTimeMillis()));
					StockEntity cn = new StockEntity();
					cn.setStockcode(sd.getGid());
					cn.setStockname(sd.getName());
					// Type "1" distinguishes rows written here from MarketQuoteParser's "0";
					// because stockcode is the key, saving the same gid from both parsers leaves
					// one row with the latest type and time.
					cn.setStocktype("1");
					cn.setTime(time);
					db.saveOrUpdate(cn);
				}

			} else {
				return stockDetails;
			}

		} catch (Exception e) {
			// Errors are printed and swallowed, so the caller sees only a shorter or empty list.
			e.printStackTrace();
		}
		return stockDetails;
	}

}
