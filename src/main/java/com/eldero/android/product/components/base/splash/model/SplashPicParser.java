/*
 * Converts the server's splash JSON into SplashEntity objects and replaces all stored splash rows
 * with them, but only when the response carries a flag that FlagManager.saveFlag answers false to.
 * A non-empty result tells SplashLoadThread there are new images to download.
 */
package com.eldero.android.product.components.base.splash.model;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldero.android.product.components.FlagManager;
import com.lidroid.xutils.DbUtils;

/**
 * 封面页图片数据解析类
 * 
 */
public class SplashPicParser {
	public static int stateOne = 0;
	public static int stateTwo = 0;
	private DbUtils database;
	private Context context;
	
	public SplashPicParser(Context context, DbUtils database) {
		this.context = context;
		this.database = database;
	}
	
	/**
	 * Returns an empty list for null, "", "{}", a missing "pics" or "flag", a true result from
	 * saveFlag, or an error while parsing or storing, which leaves the stored entries as they were.
	 */
	public ArrayList parseSplashPics(String json) {
		ArrayList<SplashEntity> pics = new ArrayList<SplashEntity>();
		try {
			if (json != null && !"".equals(json) && !"{}".equals(json)) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.isNull("pics")) {
					return pics;
				}
				
				JSONArray picsJson = jsonObject.getJSONArray("pics");
				
				for (int i = 0; i < picsJson.length(); i++) {
					JSONObject jsonobj = picsJson.getJSONObject(i);
					SplashEntity splashEntity = new SplashEntity();
					String pic = jsonobj.optString("pic", "");
					String text = jsonobj.optString("text", "");
					String link = jsonobj.optString("link", "");
					// Entries without a pic are dropped, so list positions, and the splashN file
					// names built from them, can differ from array positions.
					if (pic == null || "".equals(pic)) {
						continue;
					}
					
					splashEntity.setInfoImg(pic);
					splashEntity.setText(text);
					splashEntity.setLink(link);
					pics.add(splashEntity);
				}
				
				FlagManager flagManager = new FlagManager(context, database);
				if (jsonObject.isNull("flag") || flagManager.saveFlag("1", "5", jsonObject.getString("flag"))) {
					pics.clear();
					return pics;
				}
				
				// Delete and insert share one transaction: if either throws, endTransaction runs
				// without setTransactionSuccessful and both are rolled back.
				database.getDatabase().beginTransaction();
				try {
					database.deleteAll(SplashEntity.class);
					// 向数据库添加
					database.saveOrUpdateAll(pics);
					database.getDatabase().setTransactionSuccessful();
				} finally {
					database.getDatabase().endTransaction();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Clearing here also discards entries parsed before the failure, for example when a
			// later array element is not a JSON object.
			pics.clear();
		}
		
		return pics;
	}
}
