/*
 * Delivers ReportController results to ReportListFragment on the handler's thread. For a report
 * page it replaces, appends or plainly replaces according to the fragment's refreshing and
 * loadingMore flags; for categories it stores sortList; for anything else it marks the load failed
 * and closes whichever indicators are open.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ReportListHandler extends Handler {
	final ReportListFragment fragment;

	ReportListHandler(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		// 456 carries a page of reports, 123 the report categories
		if (message.what == 456) {
			fragment.listView.setLoadFailed(false);
			// When both flags are set the refresh branch wins, and loadingMore stays true, so the
			// next page reply is appended.
			if (fragment.refreshing) {
				fragment.listView.onRefreshComplete();
				fragment.reportList = (ArrayList) message.obj;
				// The list is stored even when the fragment is detached, but the adapter is only
				// rebuilt while an activity is attached.
				if (fragment.getActivity() != null) {
					fragment.showList();
				}
				fragment.refreshing = false;
			} else if (fragment.loadingMore) {
				fragment.listView.onLoadMoreComplete();
				fragment.moreList = (ArrayList) message.obj;
				if (fragment.getActivity() != null) {
					fragment.appendList();
				}
				fragment.loadingMore = false;
			} else {
				// Reached when neither flag is set; the page replaces the list without closing any
				// indicator.
				fragment.reportList = (ArrayList) message.obj;
				if (fragment.getActivity() != null) {
					fragment.showList();
				}
			}
		} else if (message.what == 123) {
			fragment.sortList = (ArrayList) message.obj;
		} else {
			fragment.listView.setLoadFailed(true);
			// On failure the open indicators are closed and refreshing and loadingMore are
			// cleared.
			if (fragment.refreshing) {
				fragment.listView.onRefreshComplete();
				fragment.refreshing = false;
			}
			if (fragment.loadingMore) {
				fragment.listView.onLoadMoreComplete();
				fragment.loadingMore = false;
			}
		}
		super.handleMessage(message);
	}
}
