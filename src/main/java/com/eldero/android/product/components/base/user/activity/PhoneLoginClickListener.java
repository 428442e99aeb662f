package com.eldero.android.product.components.base.user.activity;

import android.view.View;

/**
 * Logs in with the phone number and password; type "1" marks a phone login.
 */
class PhoneLoginClickListener implements View.OnClickListener {

	final UserPhoneLogin owner;

	PhoneLoginClickListener(UserPhoneLogin owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.progressDialog.show();
		owner.userModel.login(owner.accountInput.getText().toString(), owner.passwordInput.getText().toString(), "1");
	}
}
