/*
 * Starts UserCommonRegister from the login screen, with the login's target name and bundle as
 * extras.
 */
package com.eldero.android.product.components.base.user.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens account registration, passing the login screen's target on.
 */
class CommonLoginRegisterClickListener implements View.OnClickListener {

	final UserCommonLogin owner;

	CommonLoginRegisterClickListener(UserCommonLogin owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, UserCommonRegister.class);
		// These key spellings must match what the register screen reads.
		intent.putExtra("tragetName", owner.targetName);
		intent.putExtra("tragetBundle", owner.targetBundle);
		owner.startActivity(intent);
	}
}
