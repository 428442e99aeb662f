package com.eldero.android.product.components.traffic.vehicleViolation.model;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViolationListParser {
	private Handler handler;

	public ViolationListParser(Handler handler) {
		super();
		this.handler = handler;
	}

	/**
	 * Posts what 124 only when "result" is present and not null. If it is absent or parsing
	 * throws, the handler hears nothing.
	 */
	public void parseViolations(String jsonData) {
		ArrayList lists = new ArrayList();
		try {
			// 先创建最外部的JSON对象ATT
			JSONObject att = new JSONObject(jsonData);

			// 没有result时不发送消息
			if (!att.isNull("result")) {
				if (!"".equals(att)) {
					JSONObject result = att.getJSONObject("result");
					// When "lists" is absent the message still goes out, with an empty list.
					if (!result.isNull("lists")) {
						JSONArray lis = result.getJSONArray("lists");
						for (int i = 0; i < lis.length(); i++) {
							ViolationRecord li = new ViolationRecord();
							JSONObject mobi = lis.getJSONObject(i);
							if (!mobi.isNull("date")) {
								li.setDate(mobi.getString("date"));
							}
							if (!mobi.isNull("area")) {
								li.setArea(mobi.getString("area"));
							}
							if (!mobi.isNull("act")) {
								li.setAct(mobi.getString("act"));
							}
							if (!mobi.isNull("code")) {
								li.setCode(mobi.getString("code"));
							}
							if (!mobi.isNull("fen")) {
								li.setFen(mobi.getString("fen"));
							}
							if (!mobi.isNull("money")) {
								li.setMoney(mobi.getString("money"));
							}
							if (!mobi.isNull("handled")) {
								li.setHandled(mobi.getString("handled"));
							}

							// Items missing a key keep null in that field rather than an empty
							// string.
							lists.add(li);
						}

					}
				}

				Message message = new Message();
				message.what = 124;
				message.obj = lists;
				handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
