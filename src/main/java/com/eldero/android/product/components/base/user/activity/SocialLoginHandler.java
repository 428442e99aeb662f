package com.eldero.android.product.components.base.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.base.user.model.UserModel;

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
				CommonLoginHandler.showMessage(bundle.getString("message"), owner);
			}
		} else if (msg.what == UserModel.loginRequest) {
			owner.progressDialog.dismiss();
			Bundle bundle = (Bundle) msg.obj;
			if ("true".equals(bundle.getString("result"))) {
				CommonLoginHandler.openTarget(owner, owner.userModel, bundle, owner.targetName, owner.targetBundle);
			} else {
				CommonLoginHandler.showMessage(bundle.getString("message"), owner);
			}
		} else {
			owner.progressDialog.dismiss();
		}
	}
}
