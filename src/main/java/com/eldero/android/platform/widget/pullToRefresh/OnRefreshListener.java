package com.eldero.android.platform.widget.pullToRefresh;

/**
 * Told when the user pulls a refresh view down past its header and lets go.
 */
public interface OnRefreshListener {
	void onRefresh();
}
