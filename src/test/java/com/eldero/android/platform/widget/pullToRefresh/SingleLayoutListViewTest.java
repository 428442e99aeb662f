/*
 * Drives a SingleLayoutListView through a full pull-to-refresh with synthetic touches. The header
 * starts hidden by a top padding of minus its content height. Pulling far enough shows the release
 * hint. Releasing calls the listener once and holds the header at padding 0 with the refreshing
 * text, and onRefreshComplete restores the pull hint and hides the header again.
 */
package com.eldero.android.platform.widget.pullToRefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleLayoutListViewTest {

	private int refreshes;

	@Test
	public void pullDownRefreshesAndCompletes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SingleLayoutListView list = new SingleLayoutListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "一", "二", "三" }));
		list.setOnRefreshListener(() -> refreshes++);
		activity.setContentView(list);
		// Runs pending layout so contentHeight is measured before the test reads it.
		shadowOf(getMainLooper()).idle();
		RefreshHeader header = (RefreshHeader) list.refreshHint.getParent();
		assertEquals(-header.contentHeight, header.getPaddingTop());

		long now = SystemClock.uptimeMillis();
		float y = 20;
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Integer steps of half the header plus 10: with contentHeight 60, each move adds 40
			// and ten moves add 400 px, far past the header's height.
			y += header.contentHeight / 2 + 10;
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		assertEquals("松开立即刷新", list.refreshHint.getText().toString());
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 50, y, 0));
		assertEquals(1, refreshes);
		assertEquals("正在刷新...", list.refreshHint.getText().toString());
		assertEquals(0, header.getPaddingTop());

		list.onRefreshComplete();
		assertEquals("下拉刷新", list.refreshHint.getText().toString());
		assertEquals(-header.contentHeight, header.getPaddingTop());
	}
}
