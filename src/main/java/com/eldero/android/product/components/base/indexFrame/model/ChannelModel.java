/*
 * Loads the home channel list from the server or from the local jmportal.db channels table and
 * reports to the caller's handler. requestChannels sends the site-info request with requestCode.
 * onSuccess passes the response to ChannelParser, which rewrites the table and posts the outcome,
 * and onFail posts AppConfig.requestFailed. loadLocalChannels reads stored rows on a
 * LocalChannelLoader thread through the package-visible dbManager and handler fields.
 */
package com.eldero.android.product.components.base.indexFrame.model;

import android.content.Context;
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
import com.lidroid.xutils.DbUtils;

/**
 * 功能：加载频道数据，返回对应相应的数据
 */
public class ChannelModel implements RequestCallback {
	/**
	 * Static, so every ChannelModel shares it; onSuccess parses only responses whose code matches
	 * it, and ChannelParser posts it as the success what.
	 */
	public static int requestCode = 0;// 请求标识

	private Context context;
	Handler handler;
	DbUtils dbManager;

	public ChannelModel(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// 初始化数据库操作对象
		dbManager = DbUtils.create(context, "jmportal.db",
				1, null);
		dbManager.configAllowTransaction(true);
		dbManager.configDebug(true);
	}

	public void loadLocalChannels() {
		LocalChannelLoader loader = new LocalChannelLoader(this);
		loader.start();
	}

	@Override
	public void onSuccess(Bundle data, int code) {
		String response = data.getString(NetConstants.RESULT_KEY);
		ChannelParser parser = new ChannelParser(context, dbManager);
		// Responses with any other code are dropped and post nothing to the handler.
		if (code == requestCode) {
			parser.parseChannels(response, handler);
		}
	}

	// 请求频道数据
	public void requestChannels() {
		ApiUrls api = ApiUrls.getInstance();
		String url = api.getSiteInfoUrl();
		Log.i("Portal", "频道地址->" + url);
		NetworkRequest.request(url, requestCode, this);
	}

	/**
	 * Every failure posts AppConfig.requestFailed to the handler. A toast is shown only for
	 * network or server errors; other error types stay silent.
	 */
	@Override
	public void onFail(Bundle data, int code) {
		String errorType = data.getString(NetConstants.RESULT_KEY);
		if (NetConstants.BAD_NET.equals(errorType)) {
			ToastHelper.getInstance().showToast(context.getString(R.string.bad_net),
					context);
		} else if (NetConstants.SERVER_ERROR.equals(errorType)) {
			ToastHelper.getInstance().showToast(
					context.getString(R.string.server_error), context);
		}
		Message message = new Message();
		message.what = AppConfig.requestFailed;
		handler.sendMessage(message);
	}
}
