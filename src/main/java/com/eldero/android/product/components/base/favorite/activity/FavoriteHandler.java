/*
 * Applies each page posted by FavoriteLoader to FavoriteListActivity on the looper of the thread
 * that built it. Both pull indicators are stopped first. A what of 123 stores and redraws the
 * page, and any other code flags the load as failed and undoes a load-more page step.
 */
package com.eldero.android.product.components.base.favorite.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 功能：收藏Handler类
 */
class FavoriteHandler extends Handler {
	final FavoriteListActivity activity;// 当前的activity

	FavoriteHandler(FavoriteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 停止刷新
		activity.listView.onRefreshComplete();
		// 加载完成
		activity.listView.onLoadMoreComplete();
		if (msg.what == 123) {
			activity.listView.setLoadFailed(false);
			// 获取数据
			activity.loadedItems = (ArrayList) msg.obj;
			// 更新
			activity.updateList();
		} else {
			// 读取失败
			activity.listView.setLoadFailed(true);
			if (activity.loadingMore) {
				activity.page--;
			}
		}
		super.handleMessage(msg);
	}
}
