/*
 * Turns a JSON response string into an ArticleInfo, either as article text (parseArticle) or as a
 * picture set (parsePictures). Both methods first check for a non-null "modecode" key; when it is
 * present they toast the server's message through the stored context and return an empty
 * ArticleInfo. Otherwise each key is copied with optString, so a missing key becomes an empty
 * string. Neither method throws: parse failures are printed and whatever was filled so far is
 * returned.
 */
package com.eldero.android.product.components.base.picture.article;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.eldero.android.platform.view.ToastHelper;

public class ArticleParser {
	/**
	 * Only used to show the error toast.
	 */
	private Context ctx;
	
	public ArticleParser(Context ctx) {
		this.ctx = ctx;
	}
	
	public ArticleInfo parseArticle(String json){
		ArticleInfo articleDetail = new ArticleInfo();
		try {
			JSONObject obj = new JSONObject(json);
			// 出现业务错误的情况
			if (!obj.isNull("modecode")) {
				String message = obj.optString("message", "");
				// An empty message shows no toast, but the returned object is still empty.
				if (message!=null && !"".equals(message)) {
					ToastHelper.getInstance().showToast(message,ctx);
				}
			} else {
				articleDetail.setTitleId(obj.optString("titleid", ""));
				articleDetail.setTitleText(obj.optString("titletext", ""));
				articleDetail.setSubtitle(obj.optString("subtitle", ""));
				articleDetail.setTime(obj.optString("time", ""));
				articleDetail.setSource(obj.optString("source", ""));
				articleDetail.setTitleContent(obj.optString("titlecontent", ""));
				articleDetail.setTitleSubtext(obj.optString("titlesubtext", ""));
				articleDetail.setUrl(obj.optString("url", ""));
				articleDetail.setDownUrl(obj.optString("downurl", ""));
				articleDetail.setCommentNum(obj.optString("commentnum", ""));
				articleDetail.setReadNum(obj.optString("readnum", ""));
				articleDetail.setPoiType(obj.optString("poitype", ""));
				articleDetail.setPoiLocation(obj.optString("poilocation", ""));
				articleDetail.setAddress(obj.optString("address", ""));
			}
		} catch (Exception e) {
			// Malformed JSON fails in the JSONObject constructor before any setter runs, so the
			// caller gets an ArticleInfo with all fields null.
			e.printStackTrace();
		}
		return articleDetail;
	}
	
	public ArticleInfo parsePictures(String json){
		ArticleInfo pictureItem = new ArticleInfo();
		try {
			JSONObject obj = new JSONObject(json);
			// 出现业务错误的情况
			if (!obj.isNull("modecode")) {
				String message = obj.optString("message", "");
				if (message!=null && !"".equals(message)) {
					ToastHelper.getInstance().showToast(message,ctx);
				}
			} else {
				pictureItem.setTitleText(obj.optString("titletext", ""));
				pictureItem.setTime(obj.optString("time", ""));
				pictureItem.setSource(obj.optString("source", ""));
				pictureItem.setUrl(obj.optString("url", ""));
				pictureItem.setDownUrl(obj.optString("downurl", ""));
				JSONArray array = obj.optJSONArray("pics");
				// An absent or empty array leaves pics null rather than an empty list.
				if(array!=null&&array.length()>0){
					ArrayList pics = new ArrayList();
					for (int i = 0; i < array.length(); i++) {
						// getJSONObject throws if an element is not an object. The catch below
						// then skips setPics, so no partial list is stored.
						JSONObject picObject = array.getJSONObject(i);
						ArticlePic pic = new ArticlePic();
						pic.setPicUrl(picObject.optString("picurl", ""));
						pic.setSource(picObject.optString("source", ""));
						pic.setTime(picObject.optString("time", ""));
						pic.setTitleId(picObject.optString("titleid", ""));
						pic.setTitleSubtext(picObject.optString("titlesubtext", ""));
						pic.setTitleText(picObject.optString("titletext", ""));
						pics.add(pic);
					}
					pictureItem.setPics(pics);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pictureItem;
	}
}
