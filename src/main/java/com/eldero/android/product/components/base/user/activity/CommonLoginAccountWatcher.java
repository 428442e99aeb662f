package com.eldero.android.product.components.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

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
		owner.accountFilled = s.length() > 0;
		showEnabled(owner.loginButton, owner.accountFilled && owner.passwordFilled);
	}

	/**
	 * Enables the screen's submit button, with its normal look, or disables it with the greyed one.
	 */
	static void showEnabled(Button button, boolean enabled) {
		button.setBackgroundResource(enabled ? R.drawable.general_btn_selector
				: R.drawable.user_btn_unclickable_selector);
		button.setEnabled(enabled);
	}
}
