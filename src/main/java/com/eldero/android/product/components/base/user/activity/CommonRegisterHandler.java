package com.eldero.android.product.components.base.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.base.user.model.UserModel;

/**
 * A good registration logs in with the same e-mail and password; a good login then stores the
 * user, opens the target with its bundle and closes both this screen and the login screen.
 */
class CommonRegisterHandler extends Handler {

	final UserCommonRegister owner;

	CommonRegisterHandler(UserCommonRegister owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == UserModel.registerRequest) {
			Bundle bundle = (Bundle) msg.obj;
			if ("true".equals(bundle.getString("result"))) {
				// The dialog stays up through the login that follows.
				owner.userModel.login(owner.emailValue, owner.passwordValue, "0");
			} else {
				owner.progressDialog.dismiss();
				CommonLoginHandler.showMessage(bundle.getString("message"), owner);
			}
		} else if (msg.what == UserModel.loginRequest) {
			owner.progressDialog.dismiss();
			Bundle bundle = (Bundle) msg.obj;
			if ("true".equals(bundle.getString("result"))) {
				CommonLoginHandler.openTarget(owner, owner.userModel, bundle, owner.targetName, owner.targetBundle);
				if (UserCommonLogin.instance != null) {
					UserCommonLogin.instance.finish();
				}
			} else {
				CommonLoginHandler.showMessage(bundle.getString("message"), owner);
			}
		} else {
			owner.progressDialog.dismiss();
		}
	}
}
