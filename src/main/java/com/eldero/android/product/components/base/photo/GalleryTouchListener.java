package com.eldero.android.product.components.base.photo;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the gallery's touches to PhotoBrowserFragment.gestureDetector, so a single tap shows or
 * hides the bars; paging still gets every touch.
 */
class GalleryTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		PhotoBrowserFragment.gestureDetector.onTouchEvent(event);
		return false;
	}
}
