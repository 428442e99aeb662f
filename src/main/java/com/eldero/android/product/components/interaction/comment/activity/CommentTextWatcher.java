/*
 * Rejects pasted or other multi-character input that fails the activity's pattern, and shows how
 * many of the 140 characters remain. beforeTextChanged saves the text and cursor position,
 * onTextChanged checks the new span and raises activity.unsupportedInput, and afterTextChanged
 * restores the saved text. That restore re-enters this watcher: the before step skips saving, the
 * on step clears the flag, and the nested after step updates the counter.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 对输入内容的校验
 */
class CommentTextWatcher implements TextWatcher {
	final CommentListActivity activity;
	private final EditText inputText;
	private final TextView changeText;
	
	CommentTextWatcher(CommentListActivity activity, EditText inputText, TextView changeText) {
		this.activity = activity;
		this.inputText = inputText;
		this.changeText = changeText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 过滤特殊字符
		if (activity.unsupportedInput) {
			// setText re-enters this watcher and clears the flag before the selection and toast
			// below run.
			inputText.setText(activity.lastText);
			inputText.setSelection(activity.lastText.length());
			inputText.invalidate();
			ToastHelper.getInstance().showToast(activity.getString(R.string.comment_nosupport_emoji), activity);
		} else {
			int length = s.length();
			// The counter shows 140 minus the length, so 100 characters shows 40; past 140 the
			// last value shown stays.
			int count = 140;
			if (length <= count) {
				changeText.setText(new StringBuilder(String.valueOf(activity.getString(R.string.comment_edittext_one)))
						.append(count - length).append(activity.getString(R.string.comment_edittext_two)).toString());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (!activity.unsupportedInput) {
			activity.cursorPosition = inputText.getSelectionEnd();
			// 保存修改前的文本
			activity.lastText = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!activity.unsupportedInput) {
			// Single-character typing is never checked. The checked span runs from the saved
			// cursor position, or the start of the change if earlier, to the end of the text.
			if (count >= 2) {// 一次输入两个及以上字符时校验
				CharSequence insertedText = s.subSequence(Math.min(activity.cursorPosition, start), s.length());
				String insertedString = insertedText.toString();
				if (!activity.pattern.matcher(insertedString).matches()) {
					activity.unsupportedInput = true;
				}
			}
		} else {
			activity.unsupportedInput = false;
		}
	}
}
