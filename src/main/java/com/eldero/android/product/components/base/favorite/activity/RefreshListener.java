/*
 * Reloads from page 1 in replace mode, the same state refreshData sets, so updateList clears
 * favorites before adding the new first page.
 */
package com.eldero.android.product.components.base.favorite.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final FavoriteListActivity activity;

	RefreshListener(FavoriteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshing = true;
		activity.loadingMore = false;
		activity.page = 1;
		activity.dao.loadFavorites(activity.page);
	}
}
