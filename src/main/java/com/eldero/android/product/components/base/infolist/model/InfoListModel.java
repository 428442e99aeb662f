/*
 * Fetches news lists and single entries over the network, parses them, sets each entry's read flag
 * from the inforead table and posts the results to the caller's Handler. List replies go through
 * ListCallback, which writes a non-empty first page to a file named by the list id.
 * CacheReadThread later reads that file and parses it the same way. Every result reaches the
 * screen through send, so a null handler drops them all.
 */
package com.eldero.android.product.components.base.infoList.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.product.components.base.resource.ResourceParser;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

/**
 * Loads a column's news list, its banner and single entries. A list's first page is kept in a
 * file, which loadCachedList (what 123) and loadCachedBanner (what 456) read back before the network
 * answers. Failures post AppConfig.requestFailed.
 */
public class InfoListModel implements RequestCallback {

	static final String CACHE_FOLDER = "infolist/";

	public static final int MSG_LIST = 1;
	public static final int MSG_BANNER = 2;
	public static final int loadNetDataCode = 3;

	private Context context;
	private Handler handler;
	private DbUtils database;

	public InfoListModel(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// Opens "jmportal.db" at version 1. parse and markRead share this handle.
		database = DbUtils.create(context, "jmportal.db", 1, null);
		database.configAllowTransaction(true);
		database.configDebug(true);
	}

	/**
	 * orderType is unused by both cache loaders. The file is chosen by id alone, because loadList
	 * also writes it under the bare id whatever the order.
	 */
	public void loadCachedBanner(String bannerId, int orderType) {
		new CacheReadThread(bannerId, 456).start();
	}

	public void loadCachedList(String resourceId, int orderType) {
		new CacheReadThread(resourceId, 123).start();
	}

	/**
	 * The page size is AppConfig.itemsPerPage. With pageNum 2, or an empty id, the cache id is
	 * null, so the reply is shown but never written.
	 */
	public void loadList(String id, int orderType, String topId, String orderId, String time, int pageNum, boolean banner) {
		String url = ApiUrls.getInstance().getInfoListUrl(id, orderType, topId, orderId, time, "", pageNum, AppConfig.itemsPerPage);
		// A first page is cached under its id; the request code carries it back to onSuccess.
		NetworkRequest.request(url, banner ? MSG_BANNER : MSG_LIST, new ListCallback(pageNum == 1 && id.length() > 0 ? id : null));
	}

	public void requestInfo(String titleId, String resourceId) {
		NetworkRequest.request(ApiUrls.getInstance().getInfoTitleUrl(titleId, resourceId), loadNetDataCode, this);
	}

	/**
	 * saveOrUpdate is keyed by infoid, so marking the same entry twice still leaves one row. If
	 * the database throws, the error is printed and the mark is lost.
	 */
	public void markRead(String infoId) {
		InfoReadEntity infoReadEntity = new InfoReadEntity();
		infoReadEntity.setInfoid(infoId);
		infoReadEntity.setRead(true);
		try {
			database.saveOrUpdate(infoReadEntity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every item ResourceParser returns is cast to InfoListEntity. If a lookup fails, that entry
	 * keeps the read flag the parser gave it.
	 */
	ArrayList parse(String json) {
		ArrayList list = new ResourceParser(context).parse(json);
		for (Object item : list) {
			InfoListEntity entity = (InfoListEntity) item;
			try {
				entity.setRead(database.findById(InfoReadEntity.class, entity.getInfoId()) != null);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	void send(int what, Object obj) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, obj));
		}
	}

	@Override
	public void onSuccess(Bundle bundle, int code) {
		ArrayList list = parse(bundle.getString(NetConstants.RESULT_KEY));
		// Only the first parsed entry is sent. A reply that parses to nothing is reported as
		// requestFailed.
		if (list.size() > 0) {
			send(loadNetDataCode, list.get(0));
		} else {
			send(AppConfig.requestFailed, null);
		}
	}

	@Override
	public void onFail(Bundle bundle, int code) {
		send(AppConfig.requestFailed, null);
	}

	private class ListCallback implements RequestCallback {

		private String cacheId;

		ListCallback(String cacheId) {
			this.cacheId = cacheId;
		}

		@Override
		public void onSuccess(Bundle bundle, int code) {
			String json = bundle.getString(NetConstants.RESULT_KEY);
			ArrayList list = parse(json);
			// An empty list never overwrites the file, so the previously cached first page stays
			// in place.
			if (cacheId != null && list.size() > 0) {
				FileUtils.writeFile(json, AppConfig.dataCacheDir + CACHE_FOLDER, cacheId);
			}
			send(code, list);
		}

		@Override
		public void onFail(Bundle bundle, int code) {
			send(AppConfig.requestFailed, null);
		}
	}

	private class CacheReadThread extends Thread {

		private String id;
		private int what;

		CacheReadThread(String id, int what) {
			this.id = id;
			this.what = what;
		}

		@Override
		public void run() {
			String json = FileUtils.readFile(AppConfig.dataCacheDir + CACHE_FOLDER + id);
			// A null or empty read posts nothing, and the screen waits for the network reply
			// instead.
			if (json != null && json.length() > 0) {
				// parse runs on this thread, so the inforead lookups also stay off the main
				// thread.
				send(what, parse(json));
			}
		}
	}
}
