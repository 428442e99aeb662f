package com.eldero.android.product.components.base.search;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.base.infolist.data.InfoListDataLoader;

import java.util.ArrayList;

class SearchMessageHandler extends Handler {
    final SearchFragment owner;

    SearchMessageHandler(SearchFragment searchFragment) {
        owner = searchFragment;
    }

    /**
     * REQUEST_CODE carries a page of results. Any other code counts as a failure, routed by the
     * refresh or load-more flag.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == InfoListDataLoader.REQUEST_CODE) {
            owner.newDataList = (ArrayList) msg.obj;
            if (owner.isRefreshing) {
                owner.listView.onRefreshComplete();
                owner.progressLayout.setVisibility(8);
                if (owner.newDataList.size() > 0) {
                    owner.noDataLayout.setVisibility(8);
                } else {
                    owner.noDataLayout.setVisibility(0);
                }
            } else if (owner.isLoadingMore) {
                owner.listView.setLoadFailed(false);
                owner.listView.onLoadMoreComplete();
            }

            owner.refreshList();
        } else if (owner.isRefreshing) {
            owner.progressLayout.setVisibility(8);
            owner.noDataLayout.setVisibility(0);

            owner.listView.onRefreshComplete();
        } else if (owner.isLoadingMore) {
            // Rolls back the page that onLoadMore advanced, so the next attempt retries the same
            // page.
            owner.pageIndex -= 1;
            owner.listView.setLoadFailed(true);
            owner.listView.onLoadMoreComplete();
        }

        super.handleMessage(msg);
    }
}
