/*
 * Checks the dialog's text and passes it to the service, which was built with the activity's
 * ResultHandler.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import android.view.View;
import android.widget.EditText;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 提交按钮的点击监听事件
 */
class SubmitClickListener implements View.OnClickListener {
	final CommentListActivity activity;
	private final EditText inputText;
	
	SubmitClickListener(CommentListActivity activity, EditText inputText) {
		this.activity = activity;
		this.inputText = inputText;
	}

	@Override
	public void onClick(View v) {
		// 防止重复点击
		if (ClickUtils.isFastDoubleClick()) {
			return;
		}
		
		String content = inputText.getText().toString();
		// Empty text shows the first toast and whitespace-only text shows the second. Otherwise
		// the trimmed text is sent, so "  hi " goes out as "hi".
		if (content != null && !"".equals(content)) {
			content = content.trim();
			if ("".equals(content)) {
				ToastHelper.getInstance().showToast(activity.getString(R.string.comment_toast_two), activity);
				return;
			}
		} else {
			ToastHelper.getInstance().showToast(activity.getString(R.string.comment_toast_one), activity);
			return;
		}
		
		// The dialog is not closed here; ResultHandler dismisses it when a SUBMIT_CODE message
		// arrives.
		activity.dataLoader.submitComment(activity.titleId, activity.resourceId, content, "", activity.userId, activity.contentType);
	}
}
