package com.eldero.android.product.components.base.user.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * An authorized account is registered at the portal; registered (now or before), it logs in
 * with no password. A good login stores the user, opens the target with its bundle and closes
 * the screen.
 */
class SocialLoginHandler extends Handler {

	final UserSocialLogin owner;

	SocialLoginHandler(UserSocialLogin owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SocialLoginActionListener.AUTHORIZED) {
			owner.progressDialog.show();
			owner.userModel.register(owner.userInfo);
		} else if (msg.what == UserModel.registerRequest) {
			Bundle bundle = (Bundle) msg.obj;
			if ("true".equals(bundle.getString("result")) || "用户名已被注册！".equals(bundle.getString("message"))) {
				owner.userModel.login(owner.userInfo.getUserId(), "", owner.userInfo.getType());
			} else {
				owner.progressDialog.dismiss();
				showMessage(bundle.getString("message"));
			}
		} else if (msg.what == UserModel.loginRequest) {
			owner.progressDialog.dismiss();
			Bundle bundle = (Bundle) msg.obj;
			if ("true".equals(bundle.getString("result"))) {
				owner.userModel.saveUserInfo((UserInfoEntity) bundle.getSerializable("userInfoEntity"));
				UserModel.pending = true;
				if (owner.targetName != null && !"".equals(owner.targetName)) {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(owner.getPackageName(), owner.targetName));
					intent.putExtra("tragetBundle", owner.targetBundle);
					owner.startActivity(intent);
				}
				owner.finish();
			} else {
				showMessage(bundle.getString("message"));
			}
		} else if (msg.what == SocialLoginActionListener.AUTHORIZE_FAILED) {
			showMessage(owner.getString(R.string.user_login_fail));
		} else {
			owner.progressDialog.dismiss();
		}
	}

	private void showMessage(String message) {
		if (message != null && !"".equals(message)) {
			ToastHelper.getInstance().showToast(message, owner);
		}
	}
}
