/*
 * Connects the list screen's handler to the local database and the network. loadLocalList reads
 * cached items on a background thread. requestList sends a list request, and the reply comes back
 * through onSuccess or onFail as a RequestCallback. The database handle opened in the constructor
 * is shared by the parser, the flag store and LocalReadStatusThread. requestList writes loadType
 * and onSuccess reads it later, so each reply is parsed in the mode of the latest request. The
 * screen gets results and failures only as messages on the given handler.
 */
package com.eldero.android.product.components.base.infolist.data;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.components.base.infoList.model.InfoReadEntity;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class InfoListDataLoader implements RequestCallback{
	
	private Activity activity;
	Handler handler;
	private int loadType;//1全局刷新2向后加载
	/**
	 * Tags this loader's network requests. The parser also uses it as message.what when a parse
	 * succeeds, so the handler can tell list data apart from failures.
	 */
	public static int REQUEST_CODE = 111;
	DbUtils database;
	public InfoListDataLoader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// Each loader opens its own handle to jmportal.db at schema version 1, with transactions
		// enabled for the parser's batch deletes and saves.
		database = DbUtils.create(activity, "jmportal.db", 1, null);
		database.configAllowTransaction(true);
		database.configDebug(true);
	}
	public void loadLocalList() {
		new LocalReadStatusThread(this).start();
		
	}

	@Override
	public void onSuccess(Bundle bundle, int requestCode) {
		String result = bundle.getString(NetConstants.RESULT_KEY);
		InfoListJsonParser parser = new InfoListJsonParser(this.activity,
				this.database);
		// Replies tagged with any other request code are dropped, and the handler gets no message
		// for them.
		if (requestCode == REQUEST_CODE) {
			parser.parseResponse(result, this.handler, loadType);
		}

	}
	
	/**
	 * Stores a read marker keyed by the info id, which the parser and LocalReadStatusThread later
	 * look up with findById. A database error is only printed, so the caller sees no failure.
	 */
	public void markAsRead(String infoId) {
		try {
			InfoReadEntity infoReadEntity = new InfoReadEntity();
			infoReadEntity.setInfoid(infoId);
			infoReadEntity.setRead(true);
			database.saveOrUpdate(infoReadEntity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// 发送网络请求
	public void requestList(String lastSendTime, int requestMode) {
		// loadType must be set before the request goes out, because onSuccess reads it when the
		// reply arrives.
		this.loadType = requestMode;
		FlagManager flagManager =new FlagManager(this.activity,this.database);
		String flag = flagManager.getFlag("1","7");
		String url = ApiUrls.getInstance().getPushListUrl(lastSendTime,flag,loadType);
		NetworkRequest.request(url, REQUEST_CODE,this);

	}

	@Override
	public void onFail(Bundle bundle, int requestCode) {
		String errorType = bundle.getString(NetConstants.RESULT_KEY);
		if (NetConstants.BAD_NET.equals(errorType)) {
			ToastHelper.getInstance().showToast(this.activity.getString(R.string.bad_net), this.activity);
		} else if (NetConstants.SERVER_ERROR.equals(errorType)) {
			ToastHelper.getInstance().showToast(this.activity.getString(R.string.server_error), this.activity);
		}
		// The handler gets requestFailed on every failure, including error types that showed no
		// toast.
		Message message = new Message();
		message.what = AppConfig.requestFailed;
		handler.sendMessage(message);
	}

}
