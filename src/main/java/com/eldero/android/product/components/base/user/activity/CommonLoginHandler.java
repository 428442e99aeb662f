package com.eldero.android.product.components.base.user.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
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
class CommonLoginHandler extends Handler {

	final UserCommonLogin owner;

	CommonLoginHandler(UserCommonLogin owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.progressDialog.dismiss();
		if (msg.what == UserModel.loginRequest) {
			Bundle bundle = (Bundle) msg.obj;
			if ("true".equals(bundle.getString("result"))) {
				openTarget(owner, owner.userModel, bundle, owner.targetName, owner.targetBundle);
			} else {
				showMessage(bundle.getString("message"), owner);
			}
		}
	}

	/**
	 * A good login (here, by phone, after a registration or a social login): stores the user,
	 * opens the target screen with its bundle and closes the screen.
	 */
	static void openTarget(Activity screen, UserModel userModel, Bundle reply, String targetName, Bundle targetBundle) {
		userModel.saveUserInfo((UserInfoEntity) reply.getSerializable("userInfoEntity"));
		UserModel.loggedIn = true;
		if (targetName != null && !"".equals(targetName)) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(screen.getPackageName(), targetName));
			intent.putExtra("tragetBundle", targetBundle);
			screen.startActivity(intent);
		}
		screen.finish();
	}

	/**
	 * Shows the server's message; an empty one shows nothing.
	 */
	static void showMessage(String message, Context context) {
		if (message != null && !"".equals(message)) {
			ToastHelper.getInstance().showToast(message, context);
		}
	}
}
