package com.eldero.android.product.components.base.indexFrame.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：解析栏目
 */
public class ChannelParser {
	// 上下文
	private Context context;
	// 数据库操作
	private DbUtils dbManager;

	public ChannelParser(Context context, DbUtils db_manager) {
		this.context = context;
		this.dbManager = db_manager;
	}

	// 解析频道数据
	public void parseChannels(String response, Handler handler) {
		JSONObject jsonObject;
		ArrayList channels = new ArrayList();
		FlagManager flagManager = new FlagManager(context, dbManager);
		Message message = new Message();
		try {
			jsonObject = new JSONObject(response);
			// 返回modecode时，提示message信息
			if (!jsonObject.isNull("modecode")) {
				String msg = jsonObject.optString("message", "");
				if (msg != null && !"".equals(msg)) {
					ToastHelper.getInstance().showToast(msg, context);
				}
				message.what = AppConfig.requestFailed;
				handler.sendMessage(message);
			} else {
				// 解析频道返回值
				String siteId = "1";
				String channelId = "1";
				// 频道版本号
				String flag = jsonObject.optString("flag", "");
				// A false result from saveFlag is treated as a changed flag and the table is
				// cleared and rebuilt. A true result keeps the stored channels and reports
				// AppConfig.requestFailed.
				if (!flagManager.saveFlag(siteId, channelId, flag)) {
					// 删除表中数据
					dbManager.deleteAll(IndexFrameEntity.class);
					JSONArray array = jsonObject.optJSONArray("channels");
					// A missing or empty channels array still leaves the table cleared and reports
					// success.
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							IndexFrameEntity entity = new IndexFrameEntity();
							JSONObject object = array.optJSONObject(i);
							entity.setId(object.optString("id", ""));
							entity.setName(object.optString("name", ""));
							entity.setType(object.optString("type", ""));
							entity.setColtype(object
									.optString("coltype", ""));
							entity.setCommontype(object.optString(
									"commontype", ""));
							entity.setHudongType(object.optString("hudongtype",
									""));
							entity.setHudongUrl(object.optString("hudongurl",
									""));
							String pic = object.optString("firstpic", "");
							// The image load starts as each entry is parsed, before any row is
							// saved.
							ImageLoaderHelper.loadImage(pic);
							entity.setFirstPic(pic);
							entity.setBannerid(object.optString("bannerid", ""));
							entity.setIslogin(object.optString("islogin", ""));
							entity.setOrderid(object.optInt("orderid", 0));
							entity.setHavenew(object.optString("havenew", ""));
							entity.setWeibotype(object
									.optString("weibotype", ""));
							channels.add(entity);
						}
						// 存入数据库中
						dbManager.saveOrUpdateAll(channels);
					}
					message.what = ChannelModel.requestCode;
				} else {
					// flag未修改
					message.what = AppConfig.requestFailed;
				}
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, from parsing or from the database, is reported as a failed request.
			// The stored flag is emptied, so the next answer rebuilds a table this one cleared.
			flagManager.saveFlag("1", "1", "");
			message.what = AppConfig.requestFailed;
			handler.sendMessage(message);
		}
	}
}
