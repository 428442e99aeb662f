package com.eldero.android.platform.widget.pullToRefresh;

/**
 * Follows a pull on a refresh list: t is the pull needed to refresh, l the distance pulled so far
 * (0..t), oldT is 1 while the finger is pulling.
 */
public interface PullTouchListener {
	void onPullScroll(int t, int l, int oldT);
}
