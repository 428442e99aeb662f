package com.eldero.android.product.components.base.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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
			if ("true".equals(bundle.getString("result"))) {
				CommonLoginHandler.openTarget(owner, owner.userModel, bundle, owner.targetName, owner.targetBundle);
			} else {
				CommonLoginHandler.showMessage(bundle.getString("message"), owner);
			}
		}
	}
}
