/*
 * Handles a pull-down: it switches the fragment to refresh mode, resets page to 1 and reloads, so
 * that the next result replaces the whole list.
 */
package com.eldero.android.product.components.base.cardInfoList.fragment;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

/**
 * 下拉刷新列表的事件监听器
 */
class RefreshListener implements OnRefreshListener {
    final CardInfoListFragment fragment;

    RefreshListener(CardInfoListFragment cardinfolistfragment) {
        fragment = cardinfolistfragment;
    }

    public void onRefresh() {
        fragment.loadMode = 1;// 下拉刷新
        fragment.page = 1;
        fragment.loadCards();
    }
}
