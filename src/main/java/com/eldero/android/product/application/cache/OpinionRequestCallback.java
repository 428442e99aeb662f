/*
 * Sends feedback submissions and list requests through NetworkRequest and turns the replies into
 * handler messages. submitOpinion and loadOpinionList tag their requests with MSG_SUBMIT or
 * MSG_LIST, and onSuccess uses that tag to choose between checking the submit result and parsing
 * the feedback list. Network failures and unparsable submit replies post AppConfig.requestFailed,
 * so the handler hears about every outcome except a submit reply whose result is not "true".
 */
package com.eldero.android.product.application.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.application.opinion.OpinionEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建议请求处理类，与服务器进行数据交互
 */
public class OpinionRequestCallback implements RequestCallback {

	static public int MSG_SUBMIT = 111;
	static public int MSG_LIST = 222;
	private Handler handler;
	private Context context;

	public OpinionRequestCallback(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 加载与请求之后和服务器交互
	 */
	@Override
	public void onSuccess(Bundle data, int requestType) {
		// The raw response body is read under NetConstants.RESULT_KEY for both request types.
		String response = data.getString(NetConstants.RESULT_KEY);
		JSONObject jsonObj;
		// Request types other than MSG_SUBMIT and MSG_LIST post nothing.
		if (requestType == MSG_SUBMIT) {// 成功提交信息反馈
			try {
				jsonObj = new JSONObject(response);
				String result = "";
				String desc = "";
				Message message = new Message();

				// The server's error message is toasted on both the success and the failure branch
				// below whenever it is non-empty.
				if (!jsonObj.isNull("errormsg")) {
					desc = jsonObj.getString("errormsg");
				}
				// Only the string "true" posts MSG_SUBMIT. A missing result or any other value
				// posts nothing, so the handler hears nothing.
				if (!jsonObj.isNull("result")) {
					result = jsonObj.getString("result");
					if ("true".equals(result)) {
						if (!"".equals(desc)) {
							Toast.makeText(context, desc, Toast.LENGTH_SHORT)
									.show();
						}
						message.what = MSG_SUBMIT; // result为true时提交成功
						handler.sendMessage(message);
					} else {
						if (!"".equals(desc)) {
							Toast.makeText(context, desc, Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			} catch (JSONException e) {
				// Only malformed submit replies reach here; the handler receives requestFailed
				// instead of MSG_SUBMIT.
				e.printStackTrace();
				Message failMessage = new Message();
				failMessage.what = AppConfig.requestFailed;
				handler.sendMessage(failMessage);
			}

		} else if (requestType == MSG_LIST) { // 成功加载列表
			// parseOpinions catches its own JSON errors, so MSG_LIST is posted for every list
			// reply, possibly with an empty list in msg.obj.
			ArrayList entities = parseOpinions(response);
			Message message = new Message();
			message.what = MSG_LIST;
			message.obj = entities;
			handler.sendMessage(message);
		}
	}

	public void loadOpinionList(String sendTime, int type, String loginname) {
		// The list URL is built from the time, type and login name; the reply returns through
		// onSuccess tagged MSG_LIST.
		NetworkRequest.request(ApiUrls.getInstance().getFeedbackListUrl(sendTime, type, loginname), MSG_LIST, this);
	}

	/**
	 * 提交建议信息
	 * 
	 * @param content
	 *            建议内容
	 * @param contact
	 *            联系信息
	 * @param loginname
	 *            登录名
	 */
	public void submitOpinion(String content, String contact, String loginname) {
		// Device and app fields come from AppConfig and user fields from the arguments. The reply
		// comes back through onSuccess with MSG_SUBMIT.
		String url = ApiUrls.getInstance().getFeedbackUploadUrl();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("siteid", AppConfig.appId);
		params.put("clienttype", AppConfig.platformId);
		params.put("uuid", AppConfig.deviceId);
		params.put("version", AppConfig.appVersion);
		params.put("loginname", loginname);
		params.put("content", content);
		params.put("contact", contact);

		NetworkRequest.post(url, params, MSG_SUBMIT, this);
	}

	@Override
	public void onFail(Bundle data, int requestType) {
		// A toast appears only for BAD_NET or SERVER_ERROR; any other failure text is silent.
		String response = data.getString(NetConstants.RESULT_KEY);
		if (NetConstants.BAD_NET.equals(response)) {
			ToastHelper.getInstance().showToast(context.getString(R.string.bad_net),
					context);
		} else if (NetConstants.SERVER_ERROR.equals(response)) {
			ToastHelper.getInstance().showToast(
					context.getString(R.string.server_error), context);
		}
		// Every failure posts requestFailed, whether or not a toast was shown.
		Message message = new Message();
		message.what = AppConfig.requestFailed;
		handler.sendMessage(message);
	}

	/**
	 * Builds one OpinionEntity per infolist element, copying only keys that are present and
	 * non-null, so missing fields stay null. A JSON error stops parsing and returns the entries
	 * collected so far; a missing infolist gives an empty list.
	 */
	private ArrayList parseOpinions(String json) {
		ArrayList opinions = new ArrayList();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(json);
			if (!jsonObj.isNull("infolist")) {
				JSONArray jsonArray = jsonObj.getJSONArray("infolist");
				for (int i = 0; i < jsonArray.length(); i++) {
					OpinionEntity opinion = new OpinionEntity();
					JSONObject item = jsonArray.getJSONObject(i);
					if (!item.isNull("iid")) {
						opinion.setOpinionId(item.getString("iid"));
					}
					if (!item.isNull("siteid")) {
						opinion.setSiteId(item.getString("siteid"));
					}
					if (!item.isNull("content")) {
						opinion.setContent(item.getString("content"));
					}
					if (!item.isNull("contact")) {
						opinion.setContact(item.getString("contact"));
					}
					if (!item.isNull("createtime")) {
						opinion.setCreateTime(item.getString("createtime"));
					}
					if (!item.isNull("loginname")) {
						opinion.setLoginName(item.getString("loginname"));
					}
					opinions.add(opinion);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return opinions;
	}

}
