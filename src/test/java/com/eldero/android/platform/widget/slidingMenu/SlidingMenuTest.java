/*
 * Opens and closes each side menu of an IndexFrameActivity subclass with both menus on. The menu
 * fragments are plain TextViews named by their arguments, and Home returns the same instances
 * every time, so the test can check whether each one is shown. The test expects that showing a
 * menu slides the page that holds main_fram sideways, leaving a strip of it visible, and that a
 * tap on that strip closes the menu and slides the page back to 0.
 */
package com.eldero.android.platform.widget.slidingMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

	public static class Menu extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			TextView view = new TextView(getActivity());
			view.setText(getArguments().getString("name"));
			return view;
		}
	}

	public static class Home extends IndexFrameActivity {
		/**
		 * Created at construction, before onCreate asks for the menu fragments.
		 */
		final Fragment left = menu("left");
		final Fragment right = menu("right");

		private static Fragment menu(String name) {
			Bundle args = new Bundle();
			args.putString("name", name);
			Fragment fragment = new Menu();
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public Fragment getLeftMenuFragment() {
			return left;
		}

		@Override
		public Fragment getRightMenuFragment() {
			return right;
		}
	}

	/**
	 * DOWN and UP at the same point, 50 ms apart and with no move between them, so the menu sees a
	 * tap and not a drag.
	 */
	private static void tap(View view, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 100, 0));
	}

	@Test
	public void opensAndClosesEachMenu() {
		// AppConfig.menuMode is static and shared, so the test first confirms both menus are
		// enabled.
		assertEquals(3, AppConfig.menuMode);
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		SlidingMenu menu = home.getSlidingMenu();
		// The parent of main_fram is the view whose translationX the menu changes.
		View content = (View) home.findViewById(R.id.main_fram).getParent();
		int width = menu.getWidth();
		int leftOffset = home.getResources().getDimensionPixelSize(R.dimen.left_menu_width);
		int rightOffset = home.getResources().getDimensionPixelSize(R.dimen.right_menu_width);
		// Needed so the right menu's translation, rightOffset - width, is negative.
		assertTrue(width > rightOffset);
		assertFalse(home.left.getView().isShown());
		assertFalse(home.right.getView().isShown());

		home.showLeftMenu();
		assertTrue(home.left.getView().isShown());
		assertFalse(home.right.getView().isShown());
		assertEquals(width - leftOffset, content.getTranslationX(), 0);
		// Content now spans width - leftOffset to width; e.g. width 480 and leftOffset 100 give a
		// tap at 430, in the middle of the visible strip.
		tap(menu, width - leftOffset / 2);
		assertFalse(home.left.getView().isShown());
		assertEquals(0, content.getTranslationX(), 0);

		home.showRightMenu();
		assertTrue(home.right.getView().isShown());
		assertFalse(home.left.getView().isShown());
		assertEquals(rightOffset - width, content.getTranslationX(), 0);
		// Content is shifted left, so its visible strip spans 0 to rightOffset, and the tap lands
		// in the middle of it.
		tap(menu, rightOffset / 2);
		assertFalse(home.right.getView().isShown());
		assertEquals(0, content.getTranslationX(), 0);
	}
}
