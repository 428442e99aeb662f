/*
 * Receives the model's messages on the thread that created it and applies them to the fragment.
 * Message 111 from the network and 123 from the cache both go to refreshItems, and any other what
 * value counts as a failure. Each network outcome first ends the list's refresh or load-more
 * state, chosen by the fragment's loadMode.
 */
package com.eldero.android.product.components.base.cardInfoList.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.cardInfoList.model.CardInfoModel;

import java.util.ArrayList;

class ResultHandler extends Handler {
    final CardInfoListFragment fragment;

    ResultHandler(CardInfoListFragment cardinfolistfragment) {
        super();
        fragment = cardinfolistfragment;
    }

    public void handleMessage(Message msg) {
        if (msg.what == CardInfoModel.CARD_REQUEST_WHAT) {// 获取网络数据成功
            if (fragment.loadMode == 1) // 结束此次下拉刷新请求流程
                fragment.listView.onRefreshComplete();
            else if (fragment.loadMode == 2) { // 结束此次加载更多请求流程
                fragment.listView.setLoadFailed(false);
                fragment.listView.onLoadMoreComplete();
            }
            // Marks that a network answer arrived, so refreshItems may now show the no-data view.
            fragment.hasLoaded = true;
            ArrayList cards = (ArrayList) msg.obj;
            // 在列表上显示刷新后的数据
            fragment.refreshItems(cards);
        } else if (msg.what == 123) {// 本地缓存数据
            ArrayList cards = (ArrayList) msg.obj;
            // 在列表上显示刷新后的数据
            fragment.refreshItems(cards);
        } else {// 请求失败
            if (fragment.loadMode == 1) // 结束此次下拉刷新请求流程
                fragment.listView.onRefreshComplete();
            else if (fragment.loadMode == 2) { // 结束此次加载更多请求流程
                fragment.listView.setLoadFailed(true);
                fragment.listView.onLoadMoreComplete();
                // Gives back the page that LoadMoreListener added, so the next attempt reuses the
                // same number; for example, page 3 returns to 2.
                fragment.page = fragment.page - 1;
            }
            if (fragment.items.size() > 0)
                fragment.noDataLayout.setVisibility(View.GONE);
            else
                fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
        super.handleMessage(msg);
    }
}
