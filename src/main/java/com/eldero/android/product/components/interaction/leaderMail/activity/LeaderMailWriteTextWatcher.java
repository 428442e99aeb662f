package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows in textNum how many characters the letter's content holds, as it is typed.
 */
class LeaderMailWriteTextWatcher implements TextWatcher {

	final LeaderMailWrite activity;

	LeaderMailWriteTextWatcher(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.textNum.setText("已输入" + s.length() + "字");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
