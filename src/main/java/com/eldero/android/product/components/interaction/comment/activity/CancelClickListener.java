/*
 * Closes the activity's current comment dialog when the dialog's cancel icon is tapped, leaving
 * the comment list as it is.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import android.view.View;

/**
 * 取消按钮的点击监听事件
 */
class CancelClickListener implements View.OnClickListener {
	final CommentListActivity activity;
	
	CancelClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentDialog.dismiss();
	}
}
