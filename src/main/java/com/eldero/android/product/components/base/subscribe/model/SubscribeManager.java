/*
 * Entry point of the subscription feature. It opens the local jmportal.db database, reads
 * categories, resources and the user's subscriptions from it, and starts network fetches whose
 * replies return to its own onSuccess and onFail. onSuccess hands each reply to
 * SubscribeResponseParser, which writes the tables and posts a message with the same request code
 * to the handler; the caller then rereads the data with the getter methods. Subscribe toggles
 * instead use a new SubscribeActionCallback per request. That callback reads this object's
 * context, handler and database through package-private fields.
 */
package com.eldero.android.product.components.base.subscribe.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.DebugLog;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class SubscribeManager implements RequestCallback{
	
	/**
	 * Package-private so SubscribeActionCallback can reach the context, handler and database
	 * directly.
	 */
	Context context;
	Handler handler;
	DbUtils dbManager;
	
	/**
	 * Each code is both the request mode given to NetworkRequest and the Message.what posted to
	 * the handler, so one switch on the handler side serves both.
	 */
	public static int REQUEST_CLASSIFY = 111;
	public static int REQUEST_RESOURCES = 222;
	public static int REQUEST_MY_SUBSCRIBES = 333;
	public static int REQUEST_SUBSCRIBE_CHANGE = 444;
	
	/**
	 * Remembers the loginId of the latest fetchMySubscribes until its reply arrives; a second
	 * fetch before the first reply overwrites it.
	 */
	private String pendingLoginId = "";
	
	public SubscribeManager(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
		// Database version 1 with no upgrade listener.
		this.dbManager = DbUtils.create(context, "jmportal.db", 1, null);
		dbManager.configAllowTransaction(true);
		dbManager.configDebug(true);
	}
	
	/**
	 * Returns a new empty list when the table is empty or the query fails; otherwise the rows
	 * sorted by orderid ascending.
	 */
	public ArrayList getLocalClassifies(){
		ArrayList classifyList = new ArrayList();
		try {
			List cList = dbManager.findAll(Selector.from(SubscribeClassifyEntity.class).orderBy("orderid"));
			if (cList != null && cList.size() > 0) {
				classifyList = (ArrayList) cList;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return classifyList;
	}
	
	/**
	 * Matches classId against the classid column, which holds SubscribeEntity.channelid; each row
	 * then costs one more lookup in isSubscribed.
	 */
	public ArrayList getLocalResources(String classId){
		ArrayList resourcesList = new ArrayList();
		try {
			List sList = dbManager.findAll(Selector.from(SubscribeEntity.class).where("classid", "=", classId).orderBy("orderid"));
			if (sList != null && sList.size() > 0) {
				for (SubscribeEntity entity : (List<SubscribeEntity>)sList) {
					entity.setSubscribed(isSubscribed(entity.getResourceId()));
					resourcesList.add(entity);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return resourcesList;
	}
	
	public void fetchClassifies(){
		// Sends the flag last saved under the ("1", "8") keys, the same keys parseClassifies saves
		// to.
		String flag = new FlagManager(context, dbManager).getFlag("1", "8");
		String url = ApiUrls.getInstance().getStatusUrl(flag);
		DebugLog.logData("订阅分类->"+url);
		NetworkRequest.request(url, REQUEST_CLASSIFY, this);
	}
	
	public void fetchResourceList(){
		// Same pattern with the ("1", "9") keys used by parseResources.
		String flag = new FlagManager(context, dbManager).getFlag("1", "9");
		String url = ApiUrls.getInstance().getStatusFlagUrl(flag);
		DebugLog.logData("订阅列表->"+url);
		NetworkRequest.request(url, REQUEST_RESOURCES, this);
	}
	
	/**
	 * 获得我的订阅
	 * @param loginId
	 */
	public void fetchMySubscribes(String loginId){
		// Set before the request so onSuccess can pass this id to the parser.
		pendingLoginId = loginId;
		String url = ApiUrls.getInstance().getMySubscribesUrl(loginId);
		DebugLog.logData("我的订阅->"+url);
		NetworkRequest.request(url, REQUEST_MY_SUBSCRIBES, this);
	}
		
	public ArrayList getMySubscribes(){
		ArrayList mySubscribeList = new ArrayList();
		try {
			// The true argument makes the trailing column sort descending, so rows come out by
			// topid high to low, then by oprtime high to low.
			List mList = dbManager.findAll(Selector.from(SubscribeMyEntity.class).orderBy("topid desc, oprtime", true));
			if (mList != null && mList.size() > 0) {
				for (SubscribeMyEntity mEntity : (List<SubscribeMyEntity>) mList) {
					// A subscription whose resource is not in subscribeinfo is skipped, so the
					// result can be shorter than the my-subscriptions table.
					SubscribeEntity entity = dbManager.findById(SubscribeEntity.class, mEntity.getResourceId());
					if (entity != null) {
						entity.setTopid(mEntity.getTopid());
						mySubscribeList.add(entity);
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return mySubscribeList;
	}

	
	/**
	 * Returns 0 when no model comes back or the query fails.
	 */
	public int getMaxTopid(){
		int maxTopid = 0;
		try {
			DbModel dbModel = dbManager.findDbModelFirst(Selector.from(SubscribeMyEntity.class).select(new String[] { "MAX(topid) as topid" }));
			if (dbModel != null) {
				maxTopid = dbModel.getInt("topid");
			}
		} catch (DbException e) {
			e.printStackTrace();
		} 
		return maxTopid;
	}
	
	
	/**
	 * The reply goes to a new SubscribeActionCallback, not to this object; view may be null, but
	 * bar must not be.
	 */
	public void toggleSubscribe(String resourceId, String loginId, int subscribeType, int position, ImageView view, ProgressBar bar){
		String url = ApiUrls.getInstance().getSubscribeUrl(resourceId, loginId, subscribeType);
		NetworkRequest.request(url, REQUEST_SUBSCRIBE_CHANGE, new SubscribeActionCallback(this, bar, view, subscribeType, resourceId, position));
	}
	
	/**
	 * 置顶某订阅项
	 * @param resourceId
	 * @param topid
	 */
	public void addTopSubscribe(String resourceId, int topid){
		// update with "topid" writes only that column of the row with this resourceId, so its
		// oprtime is kept.
		SubscribeMyEntity entity = new SubscribeMyEntity();
		entity.setResourceId(resourceId);
		entity.setTopid(topid);
		try {
			dbManager.findDbModelFirst(Selector.from(SubscribeMyEntity.class).select(new String[] { "MAX(topid)" }));
			dbManager.update(entity, "topid");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}	
	
	
	/**
	 * 当前订阅是否已被订阅
	 */
	public boolean isSubscribed(String resourceId){
		try {
			// Subscribed means a my_subscribelist row with this resourceId exists; a database
			// error counts as not subscribed.
			SubscribeMyEntity mEntity = dbManager.findById(SubscribeMyEntity.class, resourceId);
			if (mEntity != null) {
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	@Override
	public void onSuccess(Bundle bundle, int requestMode) {
		String result = bundle.getString(NetConstants.RESULT_KEY);
		// The parser gets the handler and posts its own messages, so nothing is sent from here.
		SubscribeResponseParser parser = new SubscribeResponseParser(context, dbManager);
		// The three fetch methods are the requests that use this object as callback; any other
		// mode is ignored.
		if (requestMode == REQUEST_CLASSIFY) {
			parser.parseClassifies(result, handler);
		} else if (requestMode == REQUEST_RESOURCES) {
			parser.parseResources(result, handler);
		} else if (requestMode == REQUEST_MY_SUBSCRIBES) {
			parser.parseMySubscribes(result, pendingLoginId, handler);
		}
	}

	
	@Override
	public void onFail(Bundle bundle, int requestMode) {
		// Toasts only for the two known error codes, but always sends requestFailed, so the
		// caller hears of every failure.
		String errorMode = bundle.getString(NetConstants.RESULT_KEY);
		if (NetConstants.BAD_NET.equals(errorMode)) {
			ToastHelper.getInstance().showToast(context.getString(R.string.bad_net), context);
		} else if (NetConstants.SERVER_ERROR.equals(errorMode)) {
			ToastHelper.getInstance().showToast(context.getString(R.string.server_error), context);
		}
		Message message = new Message();
		message.what = AppConfig.requestFailed;
		handler.sendMessage(message);
	}
	
}
