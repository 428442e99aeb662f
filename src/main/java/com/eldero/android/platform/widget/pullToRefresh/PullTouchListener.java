package com.eldero.android.platform.widget.pullToRefresh;

/**
 * Follows a pull on a refresh list: refreshHeight is the pull needed to refresh, pulled the distance
 * pulled so far (0..refreshHeight), pulling is 1 while the finger is pulling.
 */
public interface PullTouchListener {
	void onPullScroll(int refreshHeight, int pulled, int pulling);
}
