/*
 * Turns a load-more from the list into a search for the next page, switching the fragment to
 * load-more mode so the results are appended.
 */
package com.eldero.android.product.components.base.search;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadListener;

class SearchRefreshListener implements OnLoadListener {
    final SearchFragment owner;

    SearchRefreshListener(SearchFragment searchFragment) {
        owner = searchFragment;
    }

    @Override
    public void onLoadMore() {
        owner.isLoadingMore = true;
        owner.isRefreshing = false;

        owner.pageIndex++;
        owner.doSearch();
    }
}
