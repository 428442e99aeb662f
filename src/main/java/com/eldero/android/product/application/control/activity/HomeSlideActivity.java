/*
 * Gives IndexFrameActivity its two menu fragments: a new LeftFragment for the left side and a new
 * RightFragment for the right side, built fresh on each call.
 */
package com.eldero.android.product.application.control.activity;

import android.support.v4.app.Fragment;

import com.eldero.android.product.application.control.leftmenu.LeftFragment;
import com.eldero.android.product.application.control.leftmenu.RightFragment;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

/**
 * 首页：左边频道菜单，右边功能菜单，中间为所选频道的内容
 */
public class HomeSlideActivity extends IndexFrameActivity {

	@Override
	public Fragment getLeftMenuFragment() {
		return new LeftFragment();
	}

	@Override
	public Fragment getRightMenuFragment() {
		return new RightFragment();
	}
}
