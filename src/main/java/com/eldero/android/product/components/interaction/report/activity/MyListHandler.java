/*
 * Applies the results of the my-reports requests to ReportMyListActivity, running on the handler's
 * thread. The activity's refreshing and loadingMore flags, raised by the refresh and load-more
 * listeners before each request, decide what a page does: replace the list, be appended to it, or
 * (with neither flag set) replace it without touching any indicator.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class MyListHandler extends Handler {

	final ReportMyListActivity activity;

	MyListHandler(ReportMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 456 carries a loaded page of reports, anything else is a failure
		if (msg.what == 456) {
			activity.listView
					.setLoadFailed(false);
			if (activity.refreshing) {
				activity.listView
						.onRefreshComplete();
				// A refresh replaces reportItems outright, and the empty message is shown when the
				// new list is null or has no items.
				activity.reportItems = (ArrayList) msg.obj;
				if (activity.reportItems!=null&&activity.reportItems.size() > 0) {
					activity.messageText
							.setVisibility(View.GONE);
				}else {
					activity.messageText
					.setVisibility(View.VISIBLE);
				}
				activity.setAdapter();
				activity.refreshing = false;
				// loadingMore is cleared too, so a load-more reply still pending when the refresh
				// lands falls into the last branch and replaces the list instead of appending.
				activity.loadingMore = false;
			} else if (activity.loadingMore) {
				activity.listView
						.onLoadMoreComplete();
				activity.newItems = (ArrayList) msg.obj;
				activity.appendItems();
				activity.loadingMore = false;
			} else {
				// Neither flag set, as on a first load: the page becomes the list with no
				// indicator to close.
				activity.reportItems = (ArrayList) msg.obj;
				activity.setAdapter();
			}
		} else {
			activity.listView
					.setLoadFailed(true);
			// On failure the open indicators are closed and refreshing is cleared; loadingMore keeps its
			// value.
			if (activity.refreshing) {
				activity.listView
						.onRefreshComplete();
				activity.refreshing = false;
			}
			if (activity.loadingMore) {
				activity.listView
						.onLoadMoreComplete();
			}
		}
		super.handleMessage(msg);
	}

}
