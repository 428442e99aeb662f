package com.eldero.android.product.components.base.user.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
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
				if (UserCommonLogin.instance != null) {
					UserCommonLogin.instance.finish();
				}
			} else {
				showMessage(bundle.getString("message"));
			}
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
