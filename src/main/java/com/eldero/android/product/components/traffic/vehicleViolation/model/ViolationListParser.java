/*
 * Parses the violation query response and reports the outcome to a handler instead of returning
 * it. Each element of "result"."lists" becomes a ViolationRecord with date, area, act, code, fen,
 * money and handled. For example, {"result":{"lists":[{"date":"d","fen":"3"}]}} posts what 124
 * with one record whose date is "d" and fen is "3", and whose other fields are null.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.model;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.net.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViolationListParser {
	/**
	 * Receives either the record list or AppConfig.requestFailed.
	 */
	private Handler handler;

	public ViolationListParser(Handler handler) {
		super();
		this.handler = handler;
	}

	/**
	 * Posts what 124 only when "result" is present and not null. If it is absent the handler
	 * hears nothing; if parsing throws it hears AppConfig.requestFailed.
	 */
	public void parseViolations(String jsonData) {
		// Filled only while parsing succeeds; the exception path never posts it.
		ArrayList records = new ArrayList();
		try {
			// 先创建最外部的JSON对象ATT
			JSONObject root = new JSONObject(jsonData);

			// 没有result时不发送消息
			if (!root.isNull("result")) {
				if (!"".equals(root)) {
					// A "result" that is not a JSON object throws here, which leads to
					// requestFailed.
					JSONObject result = root.getJSONObject("result");
					// When "lists" is missing, the code still posts 124, with an empty list.
					if (!result.isNull("lists")) {
						JSONArray violationArray = result.getJSONArray("lists");
						for (int i = 0; i < violationArray.length(); i++) {
							ViolationRecord record = new ViolationRecord();
							JSONObject violationObject = violationArray.getJSONObject(i);
							if (!violationObject.isNull("date")) {
								record.setDate(violationObject.getString("date"));
							}
							if (!violationObject.isNull("area")) {
								record.setArea(violationObject.getString("area"));
							}
							if (!violationObject.isNull("act")) {
								record.setAct(violationObject.getString("act"));
							}
							if (!violationObject.isNull("code")) {
								record.setCode(violationObject.getString("code"));
							}
							if (!violationObject.isNull("fen")) {
								record.setFen(violationObject.getString("fen"));
							}
							if (!violationObject.isNull("money")) {
								record.setMoney(violationObject.getString("money"));
							}
							if (!violationObject.isNull("handled")) {
								record.setHandled(violationObject.getString("handled"));
							}

							records.add(record);
						}

					}
				}

				Message message = new Message();
				message.what = 124;
				message.obj = records;
				handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Records gathered before the exception are discarded; only the failure code is sent.
			Message message = new Message();
			message.what = AppConfig.requestFailed;
			handler.sendMessage(message);
		}
	}
}
