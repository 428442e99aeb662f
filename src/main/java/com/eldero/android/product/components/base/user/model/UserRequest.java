package com.eldero.android.product.components.base.user.model;

import android.content.Context;
import android.os.Bundle;

import com.eldero.lxzw.jmportal.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the portal's replies to register, login and SMS-code requests. Never returns null: a
 * reply that is not JSON reads as a failure.
 */
public class UserRequest {

	private Context context;

	public UserRequest(Context context) {
		this.context = context;
	}

	/**
	 * "result" and "message" of a register reply.
	 */
	public Bundle parseRegisterResult(String json) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(json);
			bundle.putString("result", obj.optString("result"));
			bundle.putString("message", obj.optString("message"));
		} catch (JSONException e) {
			bundle.putString("result", "false");
			bundle.putString("message", context.getString(R.string.user_register_fail));
		}
		return bundle;
	}

	/**
	 * "result" and "message" of a login reply and, when it succeeded, the user under
	 * "userInfoEntity".
	 */
	public Bundle parseLoginResult(String json) {
		Bundle bundle = new Bundle();
		try {
			JSONObject obj = new JSONObject(json);
			bundle.putString("result", obj.optString("result"));
			bundle.putString("message", obj.optString("message"));
			if ("true".equals(obj.optString("result"))) {
				UserInfoEntity info = new UserInfoEntity();
				info.setUserId(obj.optString("loginid"));
				info.setType(obj.optString("type"));
				info.setUserName(obj.optString("name"));
				info.setHeadUrl(obj.optString("headurl"));
				info.setPhone(obj.optString("phone"));
				info.setEmail(obj.optString("email"));
				bundle.putSerializable("userInfoEntity", info);
			}
		} catch (JSONException e) {
			bundle.putString("result", "false");
			bundle.putString("message", context.getString(R.string.user_login_fail));
		}
		return bundle;
	}

	/**
	 * "result" of an SMS-code reply, "" when the reply is not JSON.
	 */
	public String parseCodeResult(String json) {
		try {
			return new JSONObject(json).optString("result");
		} catch (JSONException e) {
			return "";
		}
	}
}
