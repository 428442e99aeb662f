package com.eldero.android.platform.widget.pullToRefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-down header shared by SingleLayoutListView and PushRefreshScrollView. It is collapsed
 * by a negative top padding, follows the finger while pulled, and stays open while refreshing.
 */
class RefreshHeader extends LinearLayout {
	static final int DONE = 0;
	static final int PULL = 1;
	static final int RELEASE = 2;
	static final int REFRESHING = 3;

	final TextView hint;
	final ProgressBar progress;
	/** Height of the open header, also the pull that starts a refresh. */
	final int contentHeight;
	int state = DONE;
	OnRefreshListener listener;
	PullTouchListener touchListener;

	private final int touchSlop;
	private float startY;
	private boolean pulling;

	RefreshHeader(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(View.GONE);
		addView(progress);
		hint = new TextView(context);
		hint.setPadding(pad, pad, pad, pad);
		addView(hint);
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		contentHeight = getMeasuredHeight();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setState(DONE);
	}

	boolean isPulling() {
		return pulling;
	}

	void setState(int newState) {
		state = newState;
		progress.setVisibility(newState == REFRESHING ? View.VISIBLE : View.GONE);
		if (newState == REFRESHING) {
			hint.setText("正在刷新...");
			setPull(contentHeight);
		} else if (newState == RELEASE) {
			hint.setText("松开立即刷新");
		} else {
			hint.setText("下拉刷新");
		}
		if (newState == DONE) {
			setPull(0);
		}
	}

	/** Shows the top pull pixels of the header (more than its height stretches it). */
	void setPull(int pull) {
		setPadding(0, pull - contentHeight, 0, 0);
	}

	/**
	 * Feeds a touch event of the owning view; atTop tells whether the view is scrolled to its top.
	 * Returns true while the gesture belongs to a pull, which the owner then keeps for itself.
	 */
	boolean onTouch(MotionEvent ev, boolean atTop) {
		if (state == REFRESHING) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			pulling = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - startY;
			if (!pulling) {
				if (!atTop || dy <= touchSlop) {
					if (!atTop || dy < 0) {
						startY = ev.getY();
					}
					return false;
				}
				pulling = true;
			}
			int pull = Math.max(0, (int) (dy / 2));
			setState(pull >= contentHeight ? RELEASE : PULL);
			setPull(pull);
			if (touchListener != null) {
				touchListener.onPullScroll(contentHeight, Math.min(pull, contentHeight), 1);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!pulling) {
				return false;
			}
			pulling = false;
			if (state == RELEASE) {
				setState(REFRESHING);
				if (listener != null) {
					listener.onRefresh();
				}
			} else {
				setState(DONE);
			}
			return true;
		}
		return pulling;
	}
}
