package com.eldero.android.product.components.base.user.activity;

import android.view.View;

/**
 * Asks the portal to send the SMS code to the number typed.
 */
class PhoneSendCodeClickListener implements View.OnClickListener {

	final UserPhoneRegisterOne owner;

	PhoneSendCodeClickListener(UserPhoneRegisterOne owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.phoneValue = owner.userModel.normalizePhone(owner.phoneInput.getText().toString());
		owner.progressDialog.show();
		owner.userModel.requestSmsCode(owner.phoneValue);
	}
}
