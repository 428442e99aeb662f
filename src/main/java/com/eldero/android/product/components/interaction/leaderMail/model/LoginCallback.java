/*
 * Handles the reply to LeaderMailModel.login: the JSON is parsed into a LoginResult, the user's
 * data is saved to the model's "user" preferences when the login succeeded, and the result is
 * posted to the handler with arg1 555 either way. A failed request shows a toast and posts
 * nothing.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.lxzw.jmportal.activity.R;

class LoginCallback implements RequestCallback {
	final LeaderMailModel model;
	/**
	 * Kept from the call so they can be saved once the server accepts them.
	 */
	private final String loginId;
	private final String password;

	LoginCallback(LeaderMailModel model, String loginId, String loginPwd) {
		this.model = model;
		this.loginId = loginId;
		this.password = loginPwd;
	}

	@Override
	public void onSuccess(Bundle data, int whatcode) {
		String json = data.getString(NetConstants.RESULT_KEY);
		LoginResult result = model.store.parseUserInfo(json);
		// Only the exact string "true" counts as success; null or any other result saves nothing,
		// but the message below is still sent.
		if ("true".equals(result.getResult())) {
			// 保存结果
			model.preferences.edit().putString("userId", result.getUserId()).commit();// 用户id
			model.preferences.edit().putString("loginId", loginId).commit();// 用户登录名
			// The password is stored exactly as passed to login.
			model.preferences.edit().putString("loginPwd", password).commit();// 用户登录密码

			model.preferences.edit().putString("userEmail", result.getUserEmail()).commit();// 用户邮箱
			model.preferences.edit().putString("userName", result.getUserName()).commit();// 用户姓名（昵称）
			model.preferences.edit().putString("userPhone", result.getUserPhone()).commit();// 用户电话
		}
		// 将结果返回handler
		Message message = new Message();
		message.arg1 = 555;
		message.obj = result;
		model.handler.sendMessage(message);
	}

	@Override
	public void onFail(Bundle data, int whatcode) {
		String recodes = data.getString(NetConstants.RESULT_KEY);
		if (NetConstants.BAD_NET.equals(recodes)) {
			Toast.makeText(model.activity, model.activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
		} else if (NetConstants.SERVER_ERROR.equals(recodes)) {
			Toast.makeText(model.activity, model.activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		}
	}
}
