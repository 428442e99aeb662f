package com.eldero.android.product.components.interaction.report.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.android.platform.view.ToastHelper;

/**
 * Restores the saved text when an insertion fails validPattern. unsupportedInput links the three
 * callbacks, so their order matters.
 */
class SendContentWatcher implements TextWatcher {

	final ReportSendActivity activity;

	SendContentWatcher(ReportSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// rejected input is reverted to the text saved before the change
		if (activity.unsupportedInput) {
			activity.contentEdit
					.setText(activity.lastText);
			activity.contentEdit
					.setSelection(activity.lastText.length());
			activity.contentEdit
					.invalidate();
			ToastHelper.getInstance()
					.showToast("不支持表情输入",
							activity);
		} else {
			int len = s.length();
			// The counter only updates up to 250 characters: 243 characters shows 7 left.
			if (len <= 250) {
				activity.numberText
						.setText("还可以输入"
								+ String.valueOf(250 - len)
								+ "字");
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
		// Text and cursor are saved only outside a revert, so the revert's own setText keeps the
		// pre-change copy.
		if (!activity.unsupportedInput) {
			activity.cursorPosition = activity.contentEdit
					.getSelectionEnd();
			activity.lastText = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s,
			int start, int before, int count) {
		// The revert's setText runs this callback again. Clearing the flag here lets its nested
		// afterTextChanged update the counter normally.
		if (activity.unsupportedInput) {
			activity.unsupportedInput = false;
		} else {
			// multi-character insertions must match the allowed pattern
			if (count >= 2) {
				CharSequence subSequence = s
						.subSequence(Math.min(activity.cursorPosition, start),
								s.length());
				if (!activity.validPattern
						.matcher(
								subSequence.toString())
						.matches()) {
					activity.unsupportedInput = true;
				}
			}
		}
	}
}
