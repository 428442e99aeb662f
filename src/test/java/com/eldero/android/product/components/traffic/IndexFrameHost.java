package com.eldero.android.product.components.traffic;

import android.support.v4.app.Fragment;
import android.view.View;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

/**
 * Test host: IndexFrameActivity with empty menus in place of the start's menu fragments, so
 * that a screen can be switched in as the left menu does.
 */
public class IndexFrameHost extends IndexFrameActivity {
	@Override
	public Fragment getLeftMenuFragment() {
		return new Fragment();
	}

	@Override
	public Fragment getRightMenuFragment() {
		return new Fragment();
	}

	/** Whether the left menu is out (the sliding menu's first frame). */
	public static boolean leftMenuShown(IndexFrameHost host) {
		return host.getSlidingMenu().getChildAt(0).getVisibility() == View.VISIBLE;
	}
}
