/*
 * Switches the activity to load-more mode and requests the next page, which loadComments fetches
 * after the last shown comment's ID.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

/**
 * 评论列表-加载更多监听事件
 */
class LoadMoreListener implements OnLoadListener {
	final CommentListActivity activity;
	
	LoadMoreListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.isLoadMore = true;
		activity.isRefresh = false;
		activity.loadComments();
	}
}
