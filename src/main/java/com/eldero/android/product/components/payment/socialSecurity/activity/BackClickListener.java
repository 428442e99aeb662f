/*
 * Finishes the result screen it was given when back is tapped, playing only an exit animation.
 */
package com.eldero.android.product.components.payment.socialSecurity.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class BackClickListener implements View.OnClickListener {
	final SocialSecurityResult result;

	BackClickListener(SocialSecurityResult result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		result.finish();
		result.overridePendingTransition(0, R.anim.activity_out);
	}
}
