/*
 * Reads all four inputs, rejects a badly formed e-mail or mismatched passwords with a toast, and
 * otherwise starts registration.
 */
package com.eldero.android.product.components.base.user.activity;

import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * Checks the e-mail's form and that both passwords are equal, then registers an account user
 * (type "0") whose id is the e-mail.
 */
class CommonRegisterSubmitClickListener implements View.OnClickListener {

	final UserCommonRegister owner;

	CommonRegisterSubmitClickListener(UserCommonRegister owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Only the e-mail is trimmed. A space typed in a password counts, so "ab " and "ab" do not
		// match.
		owner.emailValue = owner.emailInput.getText().toString().trim();
		owner.passwordValue = owner.passwordInput.getText().toString();
		owner.confirmValue = owner.confirmPasswordInput.getText().toString();
		owner.nicknameValue = owner.nicknameInput.getText().toString();
		// The checks run in order and return at the first failure, so at most one toast appears
		// per tap.
		if (!owner.isEmailValid(owner.emailValue)) {
			ToastHelper.getInstance().showToast(owner.getString(R.string.user_email_error), owner);
			return;
		}
		if (!owner.passwordValue.equals(owner.confirmValue)) {
			ToastHelper.getInstance().showToast(owner.getString(R.string.user_confirm_password_fail), owner);
			return;
		}
		UserInfoEntity info = new UserInfoEntity();
		info.setType("0");
		info.setUserId(owner.emailValue);
		info.setEmail(owner.emailValue);
		info.setUserName(owner.nicknameValue);
		info.setPassword(owner.passwordValue);
		// The dialog is shown before the request. CommonRegisterHandler dismisses it on failure,
		// or after the login that follows a successful registration.
		owner.progressDialog.show();
		owner.userModel.register(info);
	}
}
