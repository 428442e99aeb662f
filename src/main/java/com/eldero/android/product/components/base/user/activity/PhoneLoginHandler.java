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
 * Takes the login reply: a good login stores the user, opens the target screen with its bundle
 * and closes the login screen; a refused one shows the server's message.
 */
class PhoneLoginHandler extends Handler {

	final UserPhoneLogin owner;

	PhoneLoginHandler(UserPhoneLogin owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.progressDialog.dismiss();
		if (msg.what == UserModel.loginRequest) {
			Bundle bundle = (Bundle) msg.obj;
			String message = bundle.getString("message");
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
			} else if (message != null && !"".equals(message)) {
				ToastHelper.getInstance().showToast(message, owner);
			}
		}
	}
}
