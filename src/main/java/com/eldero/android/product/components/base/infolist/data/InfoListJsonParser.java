/*
 * Parses a list reply in one pass inside a single try block. A reply that carries both modecode
 * and message is shown as a toast and treated as a failure. Otherwise, each object in the resource
 * array may store a new flag, clears the cached rows on a refresh, and adds its resourcetitle
 * entries as entities. Each entity's read state comes from the InfoReadEntity rows that
 * InfoListDataLoader.markAsRead writes. Any exception, from malformed JSON to a database error,
 * ends in a server_error toast.
 */
package com.eldero.android.product.components.base.infolist.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoReadEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a list reply into InfoListEntity items and saves the flag and, on refresh, the cache. It
 * answers the handler with REQUEST_CODE and the items, or with AppConfig.requestFailed on error.
 */
public class InfoListJsonParser {
	private Context context;
	private DbUtils database;

	public InfoListJsonParser(Context context, DbUtils database) {
		this.context = context;
		this.database = database;
	}

	/**
	 * 解析信息列表
	 * 
	 * @param response
	 * @param handler
	 * @param loadType
	 */
	@SuppressWarnings("unchecked")
	public void parseResponse(String response, Handler handler, int loadType) {
		JSONObject jObj;
		// Gathers the entities of all resource objects in order. The handler receives this list
		// even when it is empty.
		ArrayList listData = new ArrayList();
		FlagManager flagManager =new FlagManager(this.context,this.database);
		try {
			jObj = new JSONObject(response);
			// Both fields must be present and non-null for an error reply. A reply with only one
			// of them is parsed as data.
			if ((!jObj.isNull("modecode")) && (!jObj.isNull("message"))) {
				ToastHelper.getInstance().showToast(jObj.getString("message"), this.context);
				Message message = new Message();
				message.what = AppConfig.requestFailed;
				handler.sendMessage(message);
			} else {
				// optJSONArray gives null when resource is missing or is not an array. Parsing
				// then adds nothing, and an empty list is sent.
				JSONArray jsonObjs = jObj.optJSONArray("resource");
				if (jsonObjs != null) {
					if (jsonObjs.length() > 0) {
						for (int i = 0; i < jsonObjs.length(); i++) {
							JSONObject resourceObject = new JSONObject(
									jsonObjs.get(i).toString());
							// Each flag found overwrites the stored one, so the last resource
							// object that carries a flag decides the saved value.
							if (!resourceObject.isNull("flag")) {
								flagManager.saveFlag("1", "7", resourceObject.getString("flag"));
							}
							// Only a refresh clears the rows marked "m", so the cache ends up
							// holding this reply's items rather than growing.
							if(loadType ==1){
								//刷新清空数据
								database.delete(InfoListEntity.class, WhereBuilder.b("mack", "=", "m"));
								
							}
							// getString throws when resourcetitle is absent or null, which sends
							// the whole reply down the failure path.
							JSONArray resourcetitle = new JSONArray(
									resourceObject.getString("resourcetitle"));
							if (resourcetitle != null) {
								if (resourcetitle.length() > 0) {
									for (int j = 0; j < resourcetitle.length(); j++) {
										InfoListEntity infoListEntity = new InfoListEntity();
										JSONObject infoListObject = new JSONObject(
												resourcetitle.get(j).toString());
										// The "m" marker is what both the refresh delete and
										// LocalReadStatusThread select on. Rows without it would
										// be neither cleared nor reloaded.
										infoListEntity.setMack("m");
										infoListEntity.setResourceId(infoListObject
												.optString("resourceid", ""));
										infoListEntity.setResName(infoListObject
												.optString("resname", ""));
										infoListEntity.setInfoId(infoListObject
												.optString("titleid", ""));
										infoListEntity.setInfotitle(infoListObject
												.optString("titletext", ""));
										// All spaces are stripped from the subtitle. Text fields
										// that are missing become empty strings, and missing
										// numbers become 0.
										infoListEntity.setTitleSubtext(infoListObject
												.optString("titlesubtext", "").replaceAll(" ",""));
										infoListEntity.setTime(infoListObject
												.optString("time", ""));
										infoListEntity.setSendtime(infoListObject
												.optString("sendtime", ""));
										infoListEntity.setSource(infoListObject
												.optString("source", ""));
										infoListEntity.setOrderId(infoListObject
												.optInt("orderid", 0));
										// Switches the image to its _middle variant. For example,
										// x_source.jpg becomes x_middle.jpg.
										infoListEntity.setImageurl(infoListObject
												.optString("imageurl", "").replaceAll("_source", "_middle"));
										infoListEntity.setUrl(infoListObject
												.optString("url", ""));
										infoListEntity.setTopId(infoListObject
												.optInt("topid", 0));
										infoListEntity.setPoiLocation(infoListObject
												.optString("poilocation", ""));
										infoListEntity.setPoitype(infoListObject
												.optString("poitype", ""));
										infoListEntity.setAddress(infoListObject
												.optString("address", ""));
										infoListEntity.setInfoType(infoListObject
												.optString("infotype", ""));
										infoListEntity.setListType(infoListObject
												.optString("listtype", ""));
										infoListEntity.setZtid(infoListObject
												.optString("ztid", ""));
										infoListEntity.setZname(infoListObject
												.optString("zname", ""));
										// Read state depends only on whether a marker row exists
										// for this info id.
										InfoReadEntity infoReadEntity = database.findById(InfoReadEntity.class, infoListEntity.getInfoId());
										if(infoReadEntity!=null){
											infoListEntity.setRead(true);
										}else{
											infoListEntity.setRead(false);
										}
										listData.add(infoListEntity);
									}
									// Only refresh replies are written to the cache; load-more
									// batches stay in memory.
									if(loadType ==1){
											database.saveAll(listData);
									}
							}

							}
						}
					}
				}
				
			// Sent only on the non-error branch, with the parsed list as obj.
			Message message = new Message();
			message.what = InfoListDataLoader.REQUEST_CODE;
			message.obj = listData;
			handler.sendMessage(message);
		} }catch (Exception e) {
			e.printStackTrace();
			ToastHelper.getInstance().showToast(
					this.context.getString(R.string.server_error), this.context);
			Message message = new Message();
			message.what = AppConfig.requestFailed;
			handler.sendMessage(message);
		}
	}
}
