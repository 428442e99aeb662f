package com.eldero.android.product.components.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the password as present when it is non-empty. Login is enabled only when account and
 * password are both present.
 */
class PhoneLoginPasswordWatcher implements TextWatcher {

	final UserPhoneLogin owner;

	PhoneLoginPasswordWatcher(UserPhoneLogin owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.passwordFilled = s.length() > 0;
		CommonLoginAccountWatcher.showEnabled(owner.loginButton, owner.passwordFilled && owner.accountFilled);
	}
}
