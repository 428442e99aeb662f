/*
 * Applies the comment service's messages to the activity. Every message first hides the spinner
 * and ends both list indicators. Then a list result is merged, a submit result closes the dialog,
 * and any other code is handled as a failure.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.interaction.comment.service.CommentService;

import java.util.ArrayList;

/**
 * 处理评论加载和提交的结果
 */
class ResultHandler extends Handler {
	final CommentListActivity activity;
	
	ResultHandler(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		activity.listView.onLoadMoreComplete();
		if (msg.what == CommentService.LIST_CODE) {
			activity.listView.setLoadFailed(false);
			activity.loadedComments = (ArrayList)msg.obj;
			activity.refreshCommentList();
		} else if (msg.what == CommentService.SUBMIT_CODE) {
			if (activity.commentDialog != null) {
				activity.commentDialog.dismiss();
			}
			// msg.obj must be a Boolean here; true reloads from the top so the new comment
			// appears.
			if ((Boolean)msg.obj) {
				activity.isRefresh = true;
				activity.isLoadMore = false;
				activity.loadComments();
			}
		} else {
			// Only a failed load-more marks the list footer as failed; a failed refresh only
			// updates the empty view.
			if (activity.isLoadMore) {
				activity.listView.setLoadFailed(true);
			}
			if (activity.comments.size() > 0) {
				activity.noDataLayout.setVisibility(View.GONE);
			} else {
				activity.noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
