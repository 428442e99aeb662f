package com.eldero.android.product.components.base.user.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the first phone registration step, passing the login screen's target on.
 */
class PhoneLoginRegisterClickListener implements View.OnClickListener {

	final UserPhoneLogin owner;

	PhoneLoginRegisterClickListener(UserPhoneLogin owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, UserPhoneRegisterOne.class);
		intent.putExtra("tragetName", owner.targetName);
		intent.putExtra("tragetBundle", owner.targetBundle);
		owner.startActivity(intent);
	}
}
