/*
 * Fetches stock quotes for one of three markets, turns the response into a list and hands that
 * list to the caller's Handler. Each request method builds a URL from ApiUrls and passes it to
 * NetworkRequest with this object as the RequestCallback and a TYPE_ code. That code comes back in
 * onSuccess, where it chooses the parser, or in onFail. Every parser gets the shared DbUtils;
 * StockJsonParser writes StockEntity rows into it, and getStocks and clearStocks read and delete
 * that table. The Handler receives what set to the TYPE_ code with the parsed list in obj, or
 * AppConfig.requestFailed on failure.
 */
package com.eldero.android.product.components.servicelife.stock.model;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class StockDataLoader implements RequestCallback {

	private Activity mActivity;
	private Handler mHandler;
	/**
	 * Each code is both the request type handed to NetworkRequest and the Message.what posted
	 * back, so the three values must stay distinct from each other.
	 */
	public static int TYPE_HS = 111;
	public static int TYPE_HK = 222;
	public static int TYPE_US = 333;
	private com.lidroid.xutils.DbUtils mDb;

	public StockDataLoader(Activity activity, Handler mHandler) {
		this.mActivity = activity;
		this.mHandler = mHandler;
		// Opens the database file jmportal.db at version 1 with no upgrade listener. This one
		// DbUtils instance is handed to every parser created in onSuccess.
		mDb = com.lidroid.xutils.DbUtils.create(activity, "jmportal.db", 1, null);
		mDb.configAllowTransaction(true);
		mDb.configDebug(true);
		
		
	}
	
	public ArrayList getStocks(){
		ArrayList stocks = new ArrayList();
		try {
			// Rows are sorted on the time text column, newest first. The text sorts in date order
			// because StockJsonParser writes it year first with zero-padded fields. A null result
			// or a DbException leaves the empty list to be returned.
			List findAll = mDb.findAll(Selector.from(StockEntity.class).orderBy("time", true));
			if(findAll != null){
				stocks=(ArrayList)findAll;
			}
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
		return stocks;
	}

	@Override
	public void onSuccess(Bundle resultData, int requestType) {
		String resultMsg = resultData.getString(NetConstants.RESULT_KEY);
		Message msg = new Message();
		// The branch on requestType picks the parser. Any other value still sends the message,
		// with what left at 0 and obj null.
		if (requestType == TYPE_HS) {
			MarketQuoteParser hsStockParser = new MarketQuoteParser(mActivity,
					mDb);
			ArrayList allStocks = hsStockParser.parseMarketQuotes(resultMsg);
			msg.what = TYPE_HS;
			msg.obj = allStocks;
		}else if(requestType == TYPE_HK){
			StockDetailParser hkStockParser = new StockDetailParser(mActivity,
					mDb);
			ArrayList allStocks = hkStockParser.parseStockDetails(resultMsg);
			msg.what = TYPE_HK;
			msg.obj = allStocks;
		}else if(requestType == TYPE_US){
			StockJsonParser usStockParser = new StockJsonParser(mActivity,
					mDb);
			ArrayList allStocks = usStockParser.parseStocks(resultMsg);
			msg.what = TYPE_US;
			msg.obj = allStocks;
		}
		mHandler.sendMessage(msg);
		
	}
	
	public void clearStocks(String type){
		try {
			// Null or empty deletes every StockEntity row. Otherwise only rows whose stocktype
			// equals the argument are deleted, so clearStocks("2") removes the rows
			// StockJsonParser writes. Database errors are only printed.
			if(type == null || "".equals(type)){
				mDb.deleteAll(StockEntity.class);
			}else{
				mDb.delete(StockEntity.class, WhereBuilder.b("stocktype", "=", type));
			}
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The toast appears only for BAD_NET and SERVER_ERROR, but AppConfig.requestFailed is sent for every
	 * failure, so the handler hears of each one.
	 */
	@Override
	public void onFail(Bundle resultData, int requestType) {
		String error = resultData.getString(NetConstants.RESULT_KEY);
		if (NetConstants.BAD_NET.equals(error)) {
			ToastHelper.getInstance().showToast(
					mActivity.getString(R.string.bad_net), mActivity);
		} else if (NetConstants.SERVER_ERROR.equals(error)) {
			ToastHelper.getInstance().showToast(
					mActivity.getString(R.string.server_error),
					mActivity);
		}
		Message msg = new Message();
		msg.what = AppConfig.requestFailed;
		mHandler.sendMessage(msg);
	}

	/**
	 * The response returns through onSuccess tagged TYPE_HS. The HK and US variants below
	 * differ only in URL and type.
	 */
	public void requestHsStocks(String stock){
		String Hsurl = ApiUrls.getInstance().getStockHsUrl(stock);
		Log.i("dev", "Hsurl===="+Hsurl);
		NetworkRequest.request(Hsurl, TYPE_HS, this);
	}
	
	public void requestHkStocks(String stock){
		String Hkurl = ApiUrls.getInstance().getStockHkUrl(stock);
		Log.i("dev", "Hkurl===="+Hkurl);
		NetworkRequest.request(Hkurl, TYPE_HK, this);
	}
	
	public void requestUsStocks(String stock){
		
		String Usaurl = ApiUrls.getInstance().getStockUsaUrl(stock);
		Log.i("dev", "Usaurl===="+Usaurl);
		NetworkRequest.request(Usaurl, TYPE_US, this);
	}
}
