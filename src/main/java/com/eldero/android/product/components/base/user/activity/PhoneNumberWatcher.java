/*
 * Gates the first registration step's send-code button on the typed number, checking it again
 * after every edit.
 */
package com.eldero.android.product.components.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables sending the code once the number, spaces left out, has 11 digits.
 */
class PhoneNumberWatcher implements TextWatcher {

	final UserPhoneRegisterOne owner;

	PhoneNumberWatcher(UserPhoneRegisterOne owner) {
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
		// Spaces are removed first, so "123 4567 8901" matches; ten or twelve digits, or any other
		// character, disable the button.
		owner.sendCodeButton.setEnabled(s.toString().replaceAll(" ", "").matches("\\d{11}"));
	}
}
