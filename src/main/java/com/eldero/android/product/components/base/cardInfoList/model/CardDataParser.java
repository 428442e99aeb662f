/*
 * Turns the card list JSON into CardItem rows for the list and, on a refresh, into the local
 * cache. parseResponse builds a CardTagEntity for each tag and an InfoListEntity for each title.
 * It hands each tag's titles to splitToCards to get display rows, then posts the result to the
 * handler given by CardInfoModel. With loadMode 1 it first deletes the module's cached tags and
 * card rows and saves the new ones in their place.
 */
package com.eldero.android.product.components.base.cardInfoList.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析卡片列表数据
 */
public class CardDataParser {
	private Context context;
	private DbUtils dbManager;

	public CardDataParser(Context context, DbUtils db) {
		this.context = context;
		dbManager = db;
	}

	/**
	 * Compares canonical paths, so ".." segments are resolved: with base "/data/cache/", the name
	 * "abc" passes and "../x" fails. The added separator stops a sibling such as "/data/cache2/x"
	 * from matching, and any IOException counts as outside.
	 */
	private static boolean isInsideFolder(String base, String name) {
		try {
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(base + name).getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return targetPath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 封装数据
	 * 
	 * @param tag
	 * @param data
	 * @return
	 */
	public ArrayList splitToCards(CardTagEntity tag, ArrayList data) {
		// Each tag becomes one type 1 header holding its first titles, plus one row for each
		// remaining title: type 2 in the middle and type 4 last. The header takes 1 title for 2 to
		// 4 titles, 2 for 5, and 3 for 6 or more. For example, 8 titles give a header with titles
		// 0 to 2, type 2 rows for titles 3 to 6 and a type 4 row for title 7. A single title gives
		// only one type 3 row.
		ArrayList items = new ArrayList();// 样式是卡片的数据集合
		ArrayList cardItems = new ArrayList();// 卡片样式数据
		// 每个标签下的资源析分不同的卡片样式
		if (data.size() == 1) {// 只有一条数据时单独成一项
			CardItem ci = new CardItem();
			ci.setTag(tag);
			ci.setInfo((InfoListEntity) data.get(0));
			ci.setType(3);
			items.add(ci);
		} else if (data.size() > 1 && data.size() <= 4) {
			for (int i = 0; i < data.size(); i++) {
				if (i == 0) {
					cardItems.add((InfoListEntity) data.get(0));
				} else {
					CardItem ci = new CardItem();
					ci.setTag(tag);
					ci.setInfo((InfoListEntity) data.get(i));

					if (i == data.size() - 1) {
						ci.setType(4);// 最后一条记录
					} else {
						ci.setType(2);
					}
					items.add(ci);
				}
			}
		} else if (data.size() == 5) {
			for (int i = 0; i < data.size(); i++) {
				if (i <= 1) {
					cardItems.add((InfoListEntity) data.get(i));
				} else {
					CardItem ci = new CardItem();
					ci.setTag(tag);
					ci.setInfo((InfoListEntity) data.get(i));

					if (i == data.size() - 1) {
						ci.setType(4);// 最后一条记录
					} else {
						ci.setType(2);
					}
					items.add(ci);
				}
			}
		} else if (data.size() >= 6) {
			for (int i = 0; i < data.size(); i++) {
				if (i <= 2) {
					cardItems.add((InfoListEntity) data.get(i));
				} else {
					CardItem ci = new CardItem();
					ci.setTag(tag);
					ci.setInfo((InfoListEntity) data.get(i));

					if (i == data.size() - 1) {
						ci.setType(4);// 最后一条记录
					} else {
						ci.setType(2);
					}
					items.add(ci);
				}
			}
		}
		if (data.size() != 1) {
			CardItem ci = new CardItem();
			ci.setTag(tag);
			ci.setType(1);// 头部项，包含前几条数据
			ci.setInfoList(cardItems);
			// Added at index 0 after the loop so that the header comes before its type 2 and 4
			// rows.
			items.add(0, ci);
		}
		return items;
	}

	/**
	 * Parses the card response and rebuilds the cache when loadMode is 1. It posts CARD_REQUEST_WHAT
	 * with the cards, or AppConfig.requestFailed for an error response or any exception.
	 */
	public void parseResponse(String jsonString, Handler handler, int loadMode) {
		FlagManager flagManager = new FlagManager(context, dbManager);
		ArrayList data = new ArrayList();// 模块中的数据卡片集合
		try {
			JSONObject json = new JSONObject(jsonString);
			if (json.isNull("modecode")) {// 正常情况下的返回没有modecode字段
				String resourceId = json.optString("resourceid", "");
				String resourceName = json.optString("resname", "");

				// When saveFlag returns false, the files at dataCacheDir + resourceId are
				// deleted, but only if that path stays inside dataCacheDir.
				if (!flagManager.saveFlag(resourceId, "10",
						json.optString("flag", ""))
						&& isInsideFolder(AppConfig.dataCacheDir, resourceId)) {
					FileUtils.deleteFile(AppConfig.dataCacheDir
							+ resourceId);
				}

				// Runs before the new rows are saved; the mack "t" condition keeps this module's
				// InfoListEntity rows that carry other marks.
				if (loadMode == 1) {// 删除该模块已缓存的数据
					dbManager.delete(CardTagEntity.class,
							WhereBuilder.b("resourceid", "=", resourceId));
					dbManager.delete(InfoListEntity.class, WhereBuilder.b(
							"resourceid", "=", resourceId).and("mack", "=", "t"));
				}

				if (!json.isNull("tag")) {
					JSONArray array = json.getJSONArray("tag");
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);

						CardTagEntity tag = new CardTagEntity();
						tag.setResourceid(resourceId);
						tag.setResname(resourceName);
						tag.setTagid(object.optString("tagid", ""));
						tag.setTagname(object.optString("tagname", ""));
						tag.setTime(object.optString("time", ""));
						tag.setOrderid(object.optInt("orderid"));
						tag.setShowtype(object.optInt("showtype"));//卡片类型

						// optString gives "" when resourcetitle is missing, and new JSONArray("")
						// throws, which sends the whole response to the catch block as a failure.
						JSONArray array2 = new JSONArray(object
								.optString("resourcetitle"));
						if (array2 != null && array2.length() > 0) {
							ArrayList rows = new ArrayList();
							for (int j = 0; j < array2.length(); j++) {
								JSONObject item = new JSONObject(array2.get(j)
										.toString());
								InfoListEntity entity2 = new InfoListEntity();
								// This mark limits the delete at loadMode 1 and LoadTagsThread's reads
								// to card rows only.
								entity2.setMack("t");
								// 所属资源信息
								entity2.setResourceId(resourceId);
								entity2.setResName(resourceName);
								entity2.setTagid(tag.getTagid());
								entity2.setInfoId(item.optString("titleid"));
								entity2.setInfotitle(item.optString("titletext"));
								entity2.setTitleSubtext(item.optString(
										"titlesubtext").replaceAll(" ", ""));
								entity2.setTime(item.optString("time"));
								entity2.setSource(item.optString("source"));
								entity2.setOrderId(item.optInt("orderid", 0));
								entity2.setImageurl(item.optString("imageurl")
										.replaceAll("_source", "_middle"));
								entity2.setUrl(item.optString("url"));
								entity2.setTopId(item.optInt("topid", 0));
								entity2.setPoiLocation(item
										.optString("poilocation"));
								entity2.setPoitype(item.optString("poitype"));
								entity2.setAddress(item.optString("address"));
								entity2.setInfoType(item.optString("infotype"));
								entity2.setListType(item.optString("listtype"));
								entity2.setZtid(item.optString("ztid"));
								entity2.setZname(item.optString("zname"));
								entity2.setCommentnum(item.optInt("commentnum"));
								rows.add(entity2);
							}
							// Display rows are collected in every mode, but only a refresh writes
							// the tag and its titles to the database.
							data.addAll(splitToCards(tag, rows));
							if (loadMode == 1) {
								dbManager.replace(tag);// 保存资源标签数据
								dbManager.saveAll(rows);// 保存资源标题
							}
						}
					}
					// Posted once after all tags, as message 111, which ResultHandler treats as a
					// network success.
					Message msg = new Message();
					msg.what = CardInfoModel.CARD_REQUEST_WHAT;
					msg.obj = data;
					handler.sendMessage(msg);
				}
			} else {
				// A response with modecode is an error answer; its message, if present, is shown
				// before the failure is posted.
				String message = json.optString("message", "");
				if (message != null && !"".equals(message)) {
					ToastHelper.getInstance().showToast(message,
							context);
				}
				Message msg = new Message();
				msg.what = AppConfig.requestFailed;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Catches both JSON and database errors; each shows the server error toast and posts a
			// failure, so the list leaves its loading state.
			e.printStackTrace();
			ToastHelper.getInstance().showToast(context.getString(R.string.server_error),
					context);
			Message msg = new Message();
			msg.what = AppConfig.requestFailed;
			handler.sendMessage(msg);
		}

	}
}
