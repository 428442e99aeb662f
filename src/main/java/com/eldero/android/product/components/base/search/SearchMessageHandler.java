/*
 * Applies ResourceLoader results to SearchFragment on the handler's thread. It updates the
 * progress, no-data and list-footer states, then merges the page into the list through
 * refreshList.
 */
package com.eldero.android.product.components.base.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.resource.ResourceLoader;

import java.util.ArrayList;

class SearchMessageHandler extends Handler {
    final SearchFragment owner;

    SearchMessageHandler(SearchFragment searchFragment) {
        owner = searchFragment;
    }

    /**
     * LOAD_WHAT carries a page of results. Any other code counts as a failure, routed by the
     * refresh or load-more flag.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ResourceLoader.LOAD_WHAT) {
            owner.newDataList = (ArrayList) msg.obj;
            if (owner.isRefreshing) {
                owner.listView.onRefreshComplete();
                owner.progressLayout.setVisibility(View.GONE);
                // Only a refresh decides the no-data view, so an empty load-more page leaves the
                // current rows in view.
                if (owner.newDataList.size() > 0) {
                    owner.noDataLayout.setVisibility(View.GONE);
                } else {
                    owner.noDataLayout.setVisibility(View.VISIBLE);
                }
            } else if (owner.isLoadingMore) {
                owner.listView.setLoadFailed(false);
                owner.listView.onLoadMoreComplete();
            }

            owner.refreshList();
        } else if (owner.isRefreshing) {
            owner.progressLayout.setVisibility(View.GONE);
            owner.noDataLayout.setVisibility(View.VISIBLE);

            owner.listView.onRefreshComplete();
        } else if (owner.isLoadingMore) {
            // Undoes the increment made by SearchRefreshListener, so the next load-more asks for
            // the same page again.
            owner.pageIndex -= 1;
            owner.listView.setLoadFailed(true);
            owner.listView.onLoadMoreComplete();
        }

        // Handler's own handleMessage does nothing, so this call adds no effect beyond the
        // branches above.
        super.handleMessage(msg);
    }
}
