/*
 * Turns a push text message into a request for one info entry: the custom JSON gives two ids, and
 * InfoListModel reports to a PushMessageHandler that reads this receiver's fields.
 */
package com.eldero.android.product.application.control.receiver;

import android.content.Context;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送消息接收：自定义内容 {"titleid","resourceid"} 指向一条信息，加载后由PushMessageHandler打开
 */
public class MessageReceiver extends XGPushBaseReceiver {
	Context context;
	InfoListEntity entity;

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// Stored for PushMessageHandler as the application context, not the one passed in.
		this.context = context.getApplicationContext();
		if (message.getCustomContent() == null) {
			return;
		}
		try {
			JSONObject custom = new JSONObject(message.getCustomContent());
			// A missing key gives an empty string, so the request still runs with that id blank.
			new InfoListModel(this.context, new PushMessageHandler(this)).requestInfo(custom.optString("titleid", ""),
					custom.optString("resourceid", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
