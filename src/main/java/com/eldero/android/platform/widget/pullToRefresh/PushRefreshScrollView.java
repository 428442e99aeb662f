/*
 * Holds a vertical LinearLayout inside a ScrollView, with a RefreshHeader first and the views
 * passed to addInnerView after it. Every touch is offered to the header first, which may claim the
 * gesture as a pull only while the scroll position is 0. The owner ends a refresh with
 * onRefreshComplete, which collapses the header again.
 */
package com.eldero.android.platform.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView with a pull-down refresh header above the view given to addInnerView.
 */
public class PushRefreshScrollView extends ScrollView {

	private final RefreshHeader header;
	private final LinearLayout container;

	public PushRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		header = new RefreshHeader(context);
		container.addView(header);
		// A ScrollView takes a single child, so the header and inner views share this container.
		addView(container);
	}

	public void addInnerView(View view) {
		container.addView(view);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		header.listener = listener;
	}

	public void onRefreshComplete() {
		header.setState(RefreshHeader.DONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean wasPulling = header.isPulling();
		if (header.onTouch(ev, getScrollY() == 0)) {
			if (!wasPulling) {
				// On the first event the header claims, a cancelled copy makes the ScrollView drop
				// the gesture it was tracking before the pull took over.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
