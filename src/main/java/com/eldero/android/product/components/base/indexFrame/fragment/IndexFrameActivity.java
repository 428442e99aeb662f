/*
 * Builds a sliding-menu shell. onCreate records the activity in BaseActivity.currentActivity and
 * calls initSlidingMenu, which sets the centre and behind layouts and configures the menu.
 * initSlidingMenu then attaches menu fragments for AppConfig.menuMode and places getMainFragment
 * into main_fram. The three fragment getters decide what appears; here both menu getters return
 * null and the main one returns a new MainFragment. switchContent and replaceContent both swap
 * main_fram and remember the fragment in currentFragment, but only switchContent closes an open
 * menu first.
 */
package com.eldero.android.product.components.base.indexFrame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.slidingMenu.SlidingMenu;
import com.eldero.android.platform.widget.slidingMenu.app.SlidingMenuActivity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

public class IndexFrameActivity extends SlidingMenuActivity {

	private Fragment currentFragment;
	private SlidingMenu slidingMenu;

	// 初始化SlidingMenu
	public void initSlidingMenu(Bundle savedInstanceState) {
		setContentView(R.layout.slidingmenu_frame_center);
		// 左侧菜单
		setBehindContentView(R.layout.slidingmenu_frame_left);
		slidingMenu = getSlidingMenu();
		// 侧滑
		slidingMenu.setSlidingEnabled(true);
		// 偏移量
		slidingMenu.setBehindOffsetRes(R.dimen.left_menu_width);
		slidingMenu.setBehindScrollScale(0.0f);
		// 有效触碰区域
		slidingMenu.setTouchModeAbove(0);
		// 影子
		slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow_left);
		// 判断是打开左侧菜单还是右侧菜单（FragmentManager）
		if (AppConfig.menuMode == 1) {
			// AppConfig.menuMode picks the menus: 1 left only, 2 right only, 3 both. Any other
			// value attaches no menu fragment and sets no mode.
			slidingMenu.setMode(0);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.menu_fram, getLeftMenuFragment())
					.commit();
		} else if (AppConfig.menuMode == 2) {
			slidingMenu.setMode(1);
			// With only a right menu, the primary shadow set above is replaced by the right-side
			// one; in mode 3 the left shadow stays and the right menu gets its own secondary
			// shadow and offset.
			slidingMenu
					.setShadowDrawable(R.drawable.slidingmenu_shadow_right);
			slidingMenu.setSecondaryMenu(R.layout.slidingmenu_frame_right);
			getSupportFragmentManager().beginTransaction()
					.replace(
							R.id.menu_frame2, getRightMenuFragment()).commit();
		} else if (AppConfig.menuMode == 3) {
			slidingMenu.setMode(2);
			slidingMenu.setSecondaryMenu(R.layout.slidingmenu_frame_right);
			slidingMenu
					.setSecondaryShadowDrawable(R.drawable.slidingmenu_shadow_right);
			slidingMenu.setSecondaryMenuOffsetRes(R.dimen.right_menu_width);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.menu_fram, getLeftMenuFragment()).commit();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.menu_frame2, getRightMenuFragment()).commit();
		}
		// 加载默认首页
		currentFragment = getMainFragment();
		// The main fragment is placed only when getMainFragment returns non-null, so an override
		// returning null leaves main_fram empty.
		if (currentFragment != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.main_fram, currentFragment).commit();
		}
	}

	public void switchContent(Fragment fragment) {
		getSlidingMenu().showContent();
		currentFragment = fragment;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_fram, currentFragment).commit();
	}

	public void replaceContent(Fragment fragment) {
		currentFragment = fragment;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_fram, currentFragment).commit();
	}

	public void showLeftMenu() {
		getSlidingMenu().showMenu();
	}

	public void showRightMenu() {
		getSlidingMenu().showSecondaryMenu();
	}

	public Fragment getLeftMenuFragment() {
		return null;
	}

	public Fragment getRightMenuFragment() {
		return null;
	}

	public Fragment getMainFragment() {
		return new MainFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before any content view is set, and initSlidingMenu
		// calls setContentView, so this call must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		BaseActivity.currentActivity = this;// 记录当前Activity
		initSlidingMenu(savedInstanceState);
	}
}
