package com.eldero.android.product.components.payment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Test helper: the finger gestures the area's screens answer to.
 */
public class Gestures {

	/** Drags down from the top of a pull-to-refresh view far enough to start a refresh, and lets go. */
	public static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
		for (int y = 30; y <= 1000; y += 50) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
	}
}
