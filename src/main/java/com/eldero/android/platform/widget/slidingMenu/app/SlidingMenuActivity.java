package com.eldero.android.platform.widget.slidingMenu.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.platform.widget.slidingMenu.SlidingMenu;

/**
 * A FragmentActivity whose content view sits in front of a SlidingMenu. The window gets its
 * content at the first setContentView, so window features may still be requested after onCreate.
 */
public class SlidingMenuActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
		if (slidingMenu.getParent() == null) {
			super.setContentView(slidingMenu);
		}
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}
}
