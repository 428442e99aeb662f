package com.eldero.android.platform.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that turns to the next page every interval while auto-scroll runs. Slide border
 * mode 1 goes round from the last page to the first; any other mode stops at the last page.
 */
public class AutoScrollViewPager extends ViewPager implements Handler.Callback {

	private static final int SCROLL_WHAT = 0;

	private final Handler handler = new Handler(Looper.getMainLooper(), this);
	private long interval = 1500;
	private int slideBorderMode = 0;

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void startAutoScroll() {
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, interval);
	}

	public void stopAutoScroll() {
		handler.removeMessages(SCROLL_WHAT);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != SCROLL_WHAT) {
			return false;
		}
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count > 1) {
			int next = getCurrentItem() + 1;
			if (next < count) {
				setCurrentItem(next, true);
			} else if (slideBorderMode == 1) {
				setCurrentItem(0, false);
			}
		}
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, interval);
		return true;
	}
}
