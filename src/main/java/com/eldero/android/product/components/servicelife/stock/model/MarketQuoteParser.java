/*
 * Parses the string body of a quote response into a list of MarketQuote objects and records each
 * quote in the stock table. parseMarketQuotes first reads resultcode and reason into static
 * fields, then walks the result array. For each entry it copies the data, dapandata and gopicture
 * objects into a new MarketQuote, appends it, and saves a StockEntity keyed by its gid with the
 * current local time. Any exception ends the walk, and the method returns what was collected so
 * far.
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
 * Turns a market-quote JSON response into MarketQuote objects. For each entry it also builds a
 * StockEntity with stocktype "0" and passes it to db.saveOrUpdate.
 */
public class MarketQuoteParser {

	/**
	 * Every parsed entry is written through this handle; if it is null, the first save throws, the
	 * exception is caught, and the list holds just the first quote.
	 */
	private DbUtils db;

	/**
	 * Static, so shared by every parser instance; each is overwritten only when the new response
	 * carries the key, so a response without resultcode or reason leaves the previous call's value
	 * in place.
	 */
	public static String resultCode;
	public static String reason;

	public MarketQuoteParser(Context con, DbUtils db) {
		this.db = db;
	}

	/**
	 * Lint's SimpleDateFormat check is suppressed because the format below is built without an
	 * explicit Locale.
	 */
	@SuppressLint("SimpleDateFormat")
	public ArrayList parseMarketQuotes(String s) {

		ArrayList marketQuotes = new ArrayList();
		MarketQuote mq;
		JSONObject jsonObject;
		try {
			// A body that is not a JSON object throws here, is caught below, and yields an empty
			// list with resultCode and reason unchanged.
			jsonObject = new JSONObject(s);
			if (!jsonObject.isNull("resultcode")) {
				resultCode = jsonObject.getString("resultcode");
			}

			if (!jsonObject.isNull("reason")) {
				reason = jsonObject.getString("reason");
			}

			// A missing or JSON-null result returns the empty list at once; an empty array also
			// yields an empty list, with no database writes.
			if (!jsonObject.isNull("result")) {
				JSONArray result = jsonObject.getJSONArray("result");
				for (int i = 0; i < result.length(); i++) {
					JSONObject jsonChild = result.getJSONObject(i);
					// data, dapandata and gopicture are fetched with getJSONObject, which throws
					// when the key is absent, so an entry lacking any of them ends parsing.
					// Example: three entries where the second lacks gopicture return a list
					// holding only the first quote.
					JSONObject data = jsonChild.getJSONObject("data");
					mq = new MarketQuote();
					// Each key is copied only when isNull is false, meaning present and not JSON
					// null; getString turns numbers into their text, so a price sent as 12.5 is
					// stored as "12.5".
					if (!data.isNull("gid")) {
						mq.setGid(data.getString("gid"));
					}
					if (!data.isNull("name")) {
						mq.setName(data.getString("name"));
					}
					if (!data.isNull("todayStartPri")) {
						mq.setTodayStartPri(data.getString("todayStartPri"));
					}
					if (!data.isNull("yestodEndPri")) {
						mq.setYestodEndPri(data.getString("yestodEndPri"));
					}
					if (!data.isNull("nowPri")) {
						mq.setNowPri(data.getString("nowPri"));
					}
					if (!data.isNull("todayMax")) {
						mq.setTodayMax(data.getString("todayMax"));
					}
					if (!data.isNull("todayMin")) {
						mq.setTodayMin(data.getString("todayMin"));
					}
					if (!data.isNull("competitivePri")) {
						mq.setCompetitivePri(data.getString("competitivePri"));
					}
					if (!data.isNull("reservePri")) {
						mq.setReservePri(data.getString("reservePri"));
					}
					if (!data.isNull("increase")) {
						mq.setIncrease(data.getString("increase"));
					}
					if (!data.isNull("increPer")) {
						mq.setIncrePer(data.getString("increPer"));
					}
					if (!data.isNull("traNumber")) {
						mq.setTraNumber(data.getString("traNumber"));
					}
					if (!data.isNull("traAmount")) {
						mq.setTraAmount(data.getString("traAmount"));
					}
					if (!data.isNull("buyOne")) {
						mq.setBuyOne(data.getString("buyOne"));
					}
					if (!data.isNull("buyOnePri")) {
						mq.setBuyOnePri(data.getString("buyOnePri"));
					}
					if (!data.isNull("buyTwo")) {
						mq.setBuyTwo(data.getString("buyTwo"));
					}
					if (!data.isNull("buyTwoPri")) {
						mq.setBuyTwoPri(data.getString("buyTwoPri"));
					}
					if (!data.isNull("buyThree")) {
						mq.setBuyThree(data.getString("buyThree"));
					}
					if (!data.isNull("buyThreePri")) {
						mq.setBuyThreePri(data.getString("buyThreePri"));
					}
					if (!data.isNull("buyFour")) {
						mq.setBuyFour(data.getString("buyFour"));
					}
					if (!data.isNull("buyFourPri")) {
						mq.setBuyFourPri(data.getString("buyFourPri"));
					}
					if (!data.isNull("buyFive")) {
						mq.setBuyFive(data.getString("buyFive"));
					}
					if (!data.isNull("buyFivePri")) {
						mq.setBuyFivePri(data.getString("buyFivePri"));
					}
					if (!data.isNull("sellOne")) {
						mq.setSellOne(data.getString("sellOne"));
					}
					if (!data.isNull("sellOnePri")) {
						mq.setSellOnePri(data.getString("sellOnePri"));
					}
					if (!data.isNull("sellTwo")) {
						mq.setSellTwo(data.getString("sellTwo"));
					}
					if (!data.isNull("sellTwoPri")) {
						mq.setSellTwoPri(data.getString("sellTwoPri"));
					}
					if (!data.isNull("sellThree")) {
						mq.setSellThree(data.getString("sellThree"));
					}
					if (!data.isNull("sellThreePri")) {
						mq.setSellThreePri(data.getString("sellThreePri"));
					}
					if (!data.isNull("sellFour")) {
						mq.setSellFour(data.getString("sellFour"));
					}
					if (!data.isNull("sellFourPri")) {
						mq.setSellFourPri(data.getString("sellFourPri"));
					}
					if (!data.isNull("sellFive")) {
						mq.setSellFive(data.getString("sellFive"));
					}
					if (!data.isNull("sellFivePri")) {
						mq.setSellFivePri(data.getString("sellFivePri"));
					}
					if (!data.isNull("date")) {
						mq.setDapanDate(data.getString("date"));
					}
					if (!data.isNull("time")) {
						mq.setDapanTime(data.getString("time"));
					}

					JSONObject dapandata = jsonChild
							.getJSONObject("dapandata");
					if (!dapandata.isNull("name")) {
						mq.setDapanName(dapandata.getString("name"));
					}
					if (!dapandata.isNull("dot")) {
						mq.setDot(dapandata.getString("dot"));
					}
					if (!dapandata.isNull("nowPic")) {
						mq.setNowPic(dapandata.getString("nowPic"));
					}
					if (!dapandata.isNull("rate")) {
						mq.setRate(dapandata.getString("rate"));
					}
					if (!dapandata.isNull("traNumber")) {
						mq.setDapanTraNumber(dapandata.getString("traNumber"));
					}
					if (!dapandata.isNull("traAmount")) {
						mq.setDapanTraAmount(dapandata.getString("traAmount"));
					}

					JSONObject gopicture = jsonChild
							.getJSONObject("gopicture");
					if (!gopicture.isNull("minurl")) {
						mq.setMinUrl(gopicture.getString("minurl"));
					}
					if (!gopicture.isNull("dayurl")) {
						mq.setDayUrl(gopicture.getString("dayurl"));
					}
					if (!gopicture.isNull("weekurl")) {
						mq.setWeekUrl(gopicture.getString("weekurl"));
					}
					if (!gopicture.isNull("monthurl")) {
						mq.setMonthUrl(gopicture.getString("monthurl"));
					}

					// The quote is appended before the save, so if saveOrUpdate throws, this quote
					// is returned but no later entry is processed.
					marketQuotes.add(mq);

					// The timestamp comes from the device clock in the default time zone, taken
					// once per entry, so entries of one response can get different seconds.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss"); // 设置时间格式
					String time = sdf
							.format(new Date(System.currentTimeMillis()));
					StockEntity cn = new StockEntity();
					cn.setStockcode(mq.getGid());
					cn.setStockname(mq.getName());
					// Type "0" marks a row last written by this parser; StockDetailParser writes
					// "1" for the same code, so a row's type reflects whichever parser saved it
					// last.
					cn.setStocktype("0");
					cn.setTime(time);
					db.saveOrUpdate(cn);
				}

			} else {
				return marketQuotes;
			}

		} catch (Exception e) {
			// Errors are only printed; the caller sees a shorter or empty list and must not rely
			// on resultCode, which may be left from an earlier call.
			e.printStackTrace();
		}
		return marketQuotes;
	}

}
