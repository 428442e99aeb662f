package com.eldero.android.product.components.base.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * Once the code is sent, opens the second step with the number and the target.
 */
class PhoneRegisterOneHandler extends Handler {

	final UserPhoneRegisterOne owner;

	PhoneRegisterOneHandler(UserPhoneRegisterOne owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.progressDialog.dismiss();
		if (msg.what == UserModel.sendCodeRequest) {
			// For this request the reply object is a String.
			if ("true".equals(msg.obj)) {
				Intent intent = new Intent(owner, UserPhoneRegisterSecond.class);
				intent.putExtra("phone", owner.phoneValue);
				intent.putExtra("tragetName", owner.targetName);
				intent.putExtra("tragetBundle", owner.targetBundle);
				owner.startActivity(intent);
			} else {
				ToastHelper.getInstance().showToast(owner.getString(R.string.user_gain_code_fail), owner);
			}
		}
	}
}
