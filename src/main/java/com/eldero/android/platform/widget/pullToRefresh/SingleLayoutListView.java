/*
 * Couples a ListView with a RefreshHeader as its first row and a footer row for loading more.
 * While refresh is allowed, each touch goes to the header first, and a claimed pull is kept from
 * the list. Loading more starts on a footer tap or, with autoLoadMore, when scrolling stops with
 * the last row in view. loadMore blocks a second request until onLoadMoreComplete and does nothing
 * while the header is refreshing. The caller reports outcomes through onRefreshComplete,
 * onLoadMoreComplete and setLoadFailed, and updateFooter redraws the footer from these flags.
 */
package com.eldero.android.platform.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with a pull-down refresh header (always row 0, so list rows start at position 1) and
 * a load-more footer. Defaults: refresh on, load-more off.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	/**
	 * Same view as the header's hint, so callers can restyle it; the header replaces its text at
	 * every state change.
	 */
	public TextView refreshHint;

	private final RefreshHeader header;
	private final LinearLayout footer;
	private final ProgressBar footerProgress;
	private final TextView footerText;

	private OnLoadListener loadListener;
	private boolean canRefresh = true;
	private boolean canLoadMore = false;
	private boolean autoLoadMore = false;
	private boolean moveToFirstItemAfterRefresh = false;
	private boolean doRefreshOnUIChanged = false;
	private boolean loadFailed = false;
	private boolean loading = false;

	public SingleLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new RefreshHeader(context);
		refreshHint = header.hint;
		// Not selectable, so the header row is not treated as a list item.
		addHeaderView(header, null, false);

		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		// The footer sits inside an extra row, so hiding the footer collapses its content while
		// the row stays added to the list.
		LinearLayout footerRow = new LinearLayout(context);
		footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad, pad, pad);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footer.addView(footerProgress);
		footerText = new TextView(context);
		footerText.setPadding(pad, 0, 0, 0);
		footer.addView(footerText);
		footer.setOnClickListener(this);
		footerRow.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footerRow, null, false);
		// Load-more starts off, so this first update hides the footer.
		updateFooter();

		// The list listens to its own scrolling for the auto load-more check.
		setOnScrollListener(this);
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
		if (!canRefresh) {
			// Collapses the header at once, even mid-refresh, because dispatchTouchEvent stops
			// feeding it touches.
			header.setState(RefreshHeader.DONE);
		}
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		updateFooter();
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
		updateFooter();
	}

	public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
		this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
	}

	/** When set, the list refreshes by itself each time its size changes (first shown included). */
	public void setDoRefreshOnUIChanged(boolean doRefreshOnUIChanged) {
		this.doRefreshOnUIChanged = doRefreshOnUIChanged;
	}

	/** A failed load stops auto loading; the footer then offers a retry on tap. */
	public void setLoadFailed(boolean loadFailed) {
		this.loadFailed = loadFailed;
		updateFooter();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		header.listener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}

	public void setTouchListener(PullTouchListener listener) {
		header.touchListener = listener;
	}

	/** Shows the header as refreshing; the caller does the loading itself. */
	public void startRefresh() {
		if (canRefresh) {
			header.setState(RefreshHeader.REFRESHING);
		}
	}

	public void onRefreshComplete() {
		header.setState(RefreshHeader.DONE);
		if (moveToFirstItemAfterRefresh) {
			// Row 0 is the header, so this jumps back to the very top of the list.
			setSelection(0);
		}
	}

	public void onLoadMoreComplete() {
		loading = false;
		updateFooter();
	}

	private void loadMore() {
		// A running load, no listener, or a refresh in progress makes a tap or scroll trigger do
		// nothing, and loadFailed keeps its value.
		if (loading || loadListener == null || header.state == RefreshHeader.REFRESHING) {
			return;
		}
		loading = true;
		// Starting a load clears any earlier failure, so the retry text gives way to the loading
		// text.
		loadFailed = false;
		updateFooter();
		loadListener.onLoadMore();
	}

	private void updateFooter() {
		footer.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		// Text priority: loading first, then failure, then the auto or tap hint.
		if (loading) {
			footerText.setText("正在加载...");
		} else if (loadFailed) {
			footerText.setText("加载失败，点击重试");
		} else if (autoLoadMore) {
			footerText.setText("上拉加载更多");
		} else {
			footerText.setText("点击加载更多");
		}
	}

	private boolean isAtTop() {
		// True only when the header row is the first visible row and its top is not above the
		// list's top padding; a list with no children counts as at top.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean wasPulling = header.isPulling();
		// With refresh off the header never sees touches, so the list scrolls and clicks as usual.
		if (canRefresh && header.onTouch(ev, isAtTop())) {
			if (!wasPulling) {
				// The list stops tracking the gesture (no scroll, no click) while the header is pulled.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Calls both the header and the listener, because startRefresh only changes the header. A
		// resize during a refresh is skipped, so repeated resizes do not start stacked refreshes.
		if (doRefreshOnUIChanged && canRefresh && header.state != RefreshHeader.REFRESHING) {
			startRefresh();
			if (header.listener != null) {
				header.listener.onRefresh();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the footer uses this click listener, and the footer is hidden anyway while
		// load-more is off.
		if (canLoadMore) {
			loadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so the last position is the footer row.
		// For example, 20 items give 22 rows, and loading starts when row 21 is visible once
		// scrolling stops.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && canLoadMore && autoLoadMore && !loadFailed
				&& getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
