package com.eldero.android.product.components.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.lxzw.jmportal.activity.R;

/**
 * Marks the account as present when it is non-empty. Login is enabled only when account and
 * password are both present.
 */
class CommonLoginAccountWatcher implements TextWatcher {

	final UserCommonLogin owner;

	CommonLoginAccountWatcher(UserCommonLogin owner) {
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
		owner.pendingLogin = s.length() > 0;
		if (owner.pendingLogin && owner.loginDone) {
			owner.loginButton.setBackgroundResource(R.drawable.general_btn_selector);
			owner.loginButton.setEnabled(true);
		} else {
			owner.loginButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
			owner.loginButton.setEnabled(false);
		}
	}
}
