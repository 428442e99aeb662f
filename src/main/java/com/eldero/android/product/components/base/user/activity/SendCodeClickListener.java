package com.eldero.android.product.components.base.user.activity;

import android.view.View;

/**
 * Asks for the SMS code again; the button stays off until the reply.
 */
class SendCodeClickListener implements View.OnClickListener {

	final UserPhoneRegisterSecond owner;

	SendCodeClickListener(UserPhoneRegisterSecond owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.progressDialog.show();
		owner.sendCodeButton.setEnabled(false);
		owner.userModel.requestSmsCode(owner.phoneValue);
	}
}
