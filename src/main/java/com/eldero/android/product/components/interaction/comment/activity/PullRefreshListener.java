/*
 * Switches the activity to refresh mode and reloads from cursor "0"; the page that comes back then
 * replaces the list instead of being appended.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

/**
 * 评论列表刷新监听事件
 */
class PullRefreshListener implements OnRefreshListener {
	final CommentListActivity activity;
	
	PullRefreshListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.isRefresh = true;
		activity.isLoadMore = false;
		activity.loadComments();
	}
}
