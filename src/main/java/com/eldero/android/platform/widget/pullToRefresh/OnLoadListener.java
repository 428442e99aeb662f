package com.eldero.android.platform.widget.pullToRefresh;

/**
 * Told when a list reaches its load-more footer (or the footer is tapped).
 */
public interface OnLoadListener {
	void onLoadMore();
}
