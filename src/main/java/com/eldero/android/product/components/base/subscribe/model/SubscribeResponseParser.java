/*
 * Turns the server's JSON replies into local table rows and handler messages. parseClassifies and
 * parseResources first check for an error "modecode". They then save the reply's flag with
 * FlagManager; only when saveFlag returns false do they rebuild the whole category or resource
 * table and post the matching request code. parseMySubscribes merges the user's subscriptions into
 * my_subscribelist and ends by posting REQUEST_MY_SUBSCRIBES or requestFailed. parseResult only
 * unpacks result and message for a subscribe toggle.
 */
package com.eldero.android.product.components.base.subscribe.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscribeResponseParser {
	
	private Context context;
	private DbUtils dbManager;

	public SubscribeResponseParser(Context context, DbUtils dbManager){
		this.context = context;
		this.dbManager = dbManager;
	}

	/**
	 * On unparseable JSON the returned bundle is empty, so getString on it gives null rather than
	 * "".
	 */
	public Bundle parseResult(String result){
		Bundle bundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(result);
			bundle.putString("result", jsonObject.optString("result", ""));//订阅返回结果
			bundle.putString("message", jsonObject.optString("message", ""));//订阅返回信息
		} catch (Exception e) {
			e.printStackTrace();
		}
		 return bundle;
	}
	
	public void parseClassifies(String content, Handler handler){
		FlagManager flagManger = new FlagManager(context, dbManager);
		try {
			JSONObject jsonObject = new JSONObject(content);
			// Any non-null modecode counts as an error reply: its message is toasted if non-empty,
			// and no handler message is posted.
			if (!jsonObject.isNull("modecode")) {
				String message = jsonObject.optString("message", "");
				if (message != null && !"".equals(message)) {
					ToastHelper.getInstance().showToast(message, context);
				}
			} else {
				if (!jsonObject.isNull("flag")) {
					// The table is rebuilt only when saveFlag returns false; when it returns true
					// the method ends without a message and the stored rows stay.
					if (!flagManger.saveFlag("1", "8", jsonObject.getString("flag"))) {
						// All old rows go before the new ones are saved, so categories missing
						// from the reply vanish locally.
						dbManager.deleteAll(SubscribeClassifyEntity.class);
						ArrayList classifyList = new ArrayList();
						JSONArray jsonArray = jsonObject.optJSONArray("classes");
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each array element is re-parsed from its string form, so it must be
							// a JSON object.
							JSONObject itemObject = new JSONObject(jsonArray.get(i).toString());
							SubscribeClassifyEntity entity = new SubscribeClassifyEntity();
							entity.setClassid(itemObject.optString("classid", ""));
							entity.setClassname(itemObject.optString("classname", ""));
							entity.setOrderid(itemObject.optInt("orderid", 0));
							entity.setClassbgcolor(itemObject.optString("classbgcolor", ""));
							classifyList.add(entity);
						}
						dbManager.saveAll(classifyList);
						Message message = new Message();
						message.what = SubscribeManager.REQUEST_CLASSIFY;
						handler.sendMessage(message);
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void parseResources(String content, Handler handler){
		FlagManager flagManger = new FlagManager(context, dbManager);
		try {
			JSONObject jsonObject = new JSONObject(content);
			if (!jsonObject.isNull("modecode")) {
				String message = jsonObject.optString("message", "");
				if (message != null && !"".equals(message)) {
					ToastHelper.getInstance().showToast(message, context);
				}
			} else {
				if (!jsonObject.isNull("flag")) {
					if (!flagManger.saveFlag("1", "9", jsonObject.getString("flag"))) {
						// Resources missing from the reply vanish here; my_subscribelist is
						// untouched, so getMySubscribes then skips subscriptions to them.
						dbManager.deleteAll(SubscribeEntity.class);
						ArrayList subScribeList = new ArrayList();
						JSONArray jsonArray = jsonObject.optJSONArray("resource");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject itemObject = new JSONObject(jsonArray.get(i).toString());
							SubscribeEntity entity = new SubscribeEntity();
							entity.setResourceId(itemObject.optString("resourceid", ""));
							entity.setResourceName(itemObject.optString("resourcename", ""));
							entity.setCommonType(itemObject.optString("commontype", ""));
							entity.setHudongType(itemObject.optString("hudongtype", ""));
							entity.setHudongUrl(itemObject.optString("hudongurl", ""));
							entity.setResourceType(itemObject.optString("resourcetype", ""));
							entity.setCateimgUrl(itemObject.optString("cateimgurl", ""));
							entity.setIslogin(itemObject.optString("islogin", ""));
							entity.setOrderid(itemObject.optInt("orderid", 0));
							entity.setWeibotype(itemObject.optString("weibotype", ""));
							entity.setParid(itemObject.optString("parid", ""));
							// The reply's classid becomes channelid, stored in the classid column.
							entity.setChannelid(itemObject.optString("classid", ""));
							entity.setBannerid(itemObject.optString("bannerid", ""));
							subScribeList.add(entity);
						}
						dbManager.saveAll(subScribeList);
						Message message = new Message();
						message.what = SubscribeManager.REQUEST_RESOURCES;
						handler.sendMessage(message);
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void parseMySubscribes(String content, String loginId, Handler handler){
		try {
			JSONObject jsonObject = new JSONObject(content);
			String result = jsonObject.optString("result", "");
			// Only "success" updates the table; any other value, including a missing result, takes
			// the error branch.
			if ("success".equals(result)) {
				JSONArray jsonArray = jsonObject.optJSONArray("resource");
				// A missing or empty array changes nothing but still posts REQUEST_MY_SUBSCRIBES;
				// local rows absent from the reply are never deleted here.
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject itemObject = jsonArray.getJSONObject(i);
						SubscribeMyEntity mEntity = new SubscribeMyEntity();
						String resourceId = itemObject.optString("resourceid", "");
						String optTime = itemObject.optString("oprtime", "");
						// An existing row gets only its oprtime updated, so a pin survives (topid
						// 3 stays 3); a new row is written by replace with topid 0.
						SubscribeMyEntity storedEntity = dbManager.findById(SubscribeMyEntity.class, resourceId);
						if (storedEntity != null) {
							storedEntity.setOprtime(optTime);
							dbManager.update(storedEntity, "oprtime");
						} else {
							mEntity.setResourceId(resourceId);
							mEntity.setOprtime(optTime);
							dbManager.replace(mEntity);
						}
					}
				} 
				Message message = new Message();
				message.what = SubscribeManager.REQUEST_MY_SUBSCRIBES;
				handler.sendMessage(message);
			} else {
				String message = jsonObject.optString("message", "");
				if (message != null && !"".equals(message)) {
					ToastHelper.getInstance().showToast(message, context);
				}
				// A non-success reply posts requestFailed after the optional toast.
				Message errorMessage = new Message();
				errorMessage.what = AppConfig.requestFailed;
				handler.sendMessage(errorMessage);
			}
		} catch (Exception e) {
			// Bad JSON or a database error also posts requestFailed, so every call that gets this
			// far sends the handler a message.
			e.printStackTrace();
			Message message = new Message();
			message.what = AppConfig.requestFailed;
			handler.sendMessage(message);
		}
	}
}
