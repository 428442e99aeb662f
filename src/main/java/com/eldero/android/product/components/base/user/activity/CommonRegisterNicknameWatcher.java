package com.eldero.android.product.components.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the nickname as present when it is non-empty. Submit is enabled only when e-mail,
 * password, confirmation and nickname are all present.
 */
class CommonRegisterNicknameWatcher implements TextWatcher {

	final UserCommonRegister owner;

	CommonRegisterNicknameWatcher(UserCommonRegister owner) {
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
		owner.nicknameValid = s.length() > 0;
		CommonLoginAccountWatcher.showEnabled(owner.submitButton, owner.emailValid && owner.passwordValid && owner.confirmValid && owner.nicknameValid);
	}
}
