/*
 * Applies InfoListModel replies to InfoListSimpleFragment by message.what. MSG_LIST ends the
 * refresh or load-more and shows the new batch. Code 123 shows its list only while no MSG_LIST
 * reply has arrived, and any other code counts as a failed load.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import java.util.ArrayList;

class InfoListSimpleHandler extends Handler {

	final InfoListSimpleFragment outer;

	InfoListSimpleHandler(InfoListSimpleFragment afragment) {
		outer = afragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == InfoListModel.MSG_LIST) {
			if (outer.isLoadMore) {
				outer.listView.setLoadFailed(false);
				outer.listView.onLoadMoreComplete();
			} else {
				outer.listView.onRefreshComplete();
			}
			// Set before updateList so the empty view is decided for this reply; it also makes
			// later 123 messages be ignored.
			outer.loadFinished = true;
			outer.newList = (ArrayList) message.obj;
			outer.updateList();
		} else if (message.what == 123) {
			// The cached first page stands in only until the network's list has arrived.
			if (outer.loadFinished) {
				return;
			}
			outer.newList = (ArrayList) message.obj;
			outer.updateList();
		} else {
			if (outer.isLoadMore) {
				outer.listView.setLoadFailed(true);
				outer.listView.onLoadMoreComplete();
			} else {
				outer.listView.onRefreshComplete();
			}
			// Unlike the list branch, a failure decides the empty view from infoList alone, even
			// before any load has finished.
			if (outer.infoList.size() > 0) {
				outer.noDataLayout.setVisibility(View.GONE);
			} else {
				outer.noDataLayout.setVisibility(View.VISIBLE);
			}
		}
		super.handleMessage(message);
	}

	
}
