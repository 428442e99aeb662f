/*
 * Drives the resend button of the second registration step through a CountDownTimer. Each tick
 * rewrites the button's label, background and text colour, and onFinish restores them. The caller
 * picks the duration and tick interval and must call start().
 */
package com.eldero.android.product.components.base.user.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.eldero.lxzw.jmportal.activity.R;

/**
 * Keeps the resend button off and shows the seconds left; at the end the button can be used
 * again.
 */
class SmsCountDownTimer extends CountDownTimer {

	final UserPhoneRegisterSecond owner;

	SmsCountDownTimer(UserPhoneRegisterSecond owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.sendCodeButton.setEnabled(false);
		// Integer division rounds the remaining time down, so 59999 ms left shows as 59 seconds.
		owner.sendCodeButton.setText(owner.getString(R.string.user_sendcode_wait, millisUntilFinished / 1000));
		owner.sendCodeButton.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
		owner.sendCodeButton.setTextColor(Color.parseColor("#C8CED4"));
	}

	@Override
	public void onFinish() {
		owner.sendCodeButton.setEnabled(true);
		owner.sendCodeButton.setText(R.string.user_sendcode_again);
		owner.sendCodeButton.setBackgroundResource(R.drawable.general_btn_selector);
		owner.sendCodeButton.setTextColor(Color.WHITE);
	}
}
