/*
 * Requests the next page: page is raised before the query, refreshing is cleared so updateList
 * appends, and loadingMore lets FavoriteHandler lower page again if the load fails.
 */
package com.eldero.android.product.components.base.favorite.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

class LoadMoreListener implements OnLoadListener {
	final FavoriteListActivity activity;

	LoadMoreListener(FavoriteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadingMore = true;
		activity.refreshing = false;
		activity.page++;
		activity.dao.loadFavorites(activity.page);
	}
}
