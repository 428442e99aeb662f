/*
 * Applies blog-load results to a BlogHomeFragment by writing straight into its package-private
 * fields, on the main thread where initViews creates the handler. Each message code picks one
 * path: a finished network batch, a locally cached batch, or a failure.
 */
package com.eldero.android.product.components.interaction.blog.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class BlogHandler extends Handler {
    final BlogHomeFragment owner;

    BlogHandler(BlogHomeFragment act) {
        super();
        owner = act;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 111) {
            // Only this path sets dataLoaded, so refreshList shows or hides the empty view only
            // once a network result has arrived.
            owner.dataLoaded = true;
            if (owner.isRefresh) {
                owner.listView.onRefreshComplete();
            } else if (owner.isLoadMore) {
                owner.listView.setLoadFailed(false);
                owner.listView.onLoadMoreComplete();
            }
            owner.newBlogs = (ArrayList) msg.obj;
            owner.refreshList();
        } else if (msg.what == 123) {
            owner.newBlogs = (ArrayList) msg.obj;
            owner.refreshList();
        } else {
            if (owner.isRefresh) {
                owner.listView.onRefreshComplete();
            } else if (owner.isLoadMore) {
                // 加载更多失败,还原
                owner.listView.setLoadFailed(true);
                // 恢复页码
                owner.page--;
                owner.listView.onLoadMoreComplete();
            }
            if (owner.blogs.size() > 0) {
                owner.noDataView.setVisibility(View.GONE);
            } else {
                owner.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
