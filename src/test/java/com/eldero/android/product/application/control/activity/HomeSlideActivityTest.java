/*
 * Drives the home screen activity under Robolectric against the stub server and checks the channel
 * grid, the screen each channel opens, both side menus and what the right menu launches. Each test
 * starts the stub in setUp. open() builds the activity and waits until the grid holds exactly as
 * many channels as SCREENS lists, so the length and order of SCREENS must match the stub's channel
 * list. screen() names the fragment in the main frame, shown() reports whether a menu frame is
 * visible, and tapChannel() clicks a grid row and then drains the main looper so the asserts see
 * the result.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.product.application.control.leftmenu.LeftFragment;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.activity.FavoriteListActivity;
import com.eldero.android.product.components.base.indexFrame.model.ChannelParser;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;
import com.lidroid.xutils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeSlideActivityTest {

	/** The screen each channel of the stub server's list opens, in the list's order. */
	private static final String[] SCREENS = { "InfoListFragment", "InfoListSimpleFragment", "CardInfoListFragment",
			"ArticleWebViewFragment", "ChannelFragment", "CategoryFragment", "LeaderMailFragment",
			"SuggestionMainFragment", "SurveyListFragment", "ArticleLinkFragment", "WeatherHomeFragment",
			"ReportListFragment", "BlogHomeFragment", "PhoneMainGrid", "FlightHomeFragment", "StockSearchFragment",
			"CarBreakFragment" };

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each activity built below has the stub server to load its
		// channels and screens from.
		StubServer.start();
	}

	/** The home screen as the splash's skip opens it, once its channels are shown. */
	private static HomeSlideActivity open() {
		// An explicit component intent naming the activity by its full class name within the
		// application's package.
		Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication().getPackageName(),
				"com.eldero.android.product.application.control.activity.HomeSlideActivity"));
		// setup() runs create, start, post-create, resume and visible, so the layout and grid
		// exist before findViewById is called.
		HomeSlideActivity activity = Robolectric.buildActivity(HomeSlideActivity.class, intent).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// Polls until the adapter holds SCREENS.length channels (17). A stub list of any other
		// length makes this wait fail, so the wait also guards the index-to-screen pairing the
		// tests rely on.
		Wait.until(() -> grid.getAdapter().getCount() == SCREENS.length, 10000);
		return activity;
	}

	private static String screen(HomeSlideActivity activity) {
		// Yields null while the main frame is still empty, which is why the waits call
		// expected.equals(screen(...)) rather than comparing the other way round.
		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_fram);
		return fragment == null ? null : fragment.getClass().getSimpleName();
	}

	private static boolean shown(HomeSlideActivity activity, int frame) {
		// isShown is true only when the frame and every ancestor are visible and attached, so a
		// menu frame closed behind the content counts as not shown.
		return activity.findViewById(frame).isShown();
	}

	private static void tapChannel(HomeSlideActivity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// getView builds a fresh row for the position, and the position doubles as the row id
		// passed to the item-click listener.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		// Runs the work the click posted on the main looper, such as the fragment swap or the menu
		// toggle, before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsTheChannelsAndTheFirstChannelsScreen() {
		HomeSlideActivity activity = open();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// The first row's title must equal the first channel name in the stub's list.
		assertEquals("要闻", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.channel_title)).getText());
		// The first channel's screen loads without any tap, and both menus stay closed once it
		// shows.
		Wait.until(() -> "InfoListFragment".equals(screen(activity)), 10000);
		assertFalse(shown(activity, R.id.menu_fram));
		assertFalse(shown(activity, R.id.menu_frame2));
	}

	@Test
	public void storedChannelsStayWhileTheServersFlagIsUnchanged() throws Exception {
		// Seeds channel 900 straight into the "jmportal.db" database. The stub never sends this
		// id, so its presence later proves the stored list was kept.
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "jmportal.db", 1, null);
		IndexFrameEntity stored = new IndexFrameEntity();
		stored.setId("900");
		stored.setName("本地频道");
		stored.setType("1");
		stored.setColtype("3");
		stored.setHudongType("1001");
		db.saveOrUpdate(stored);
		// Stores the flag values before the activity starts. Because the server later answers with
		// the same flag, the seeded channel list is kept.
		new FlagManager(RuntimeEnvironment.getApplication(), db).saveFlag("1", "1", "1");

		// Built with the default intent rather than open(), because open() waits for all 17 stub
		// channels and here only the one stored channel should appear.
		HomeSlideActivity activity = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// The seeded channel, with coltype "3" and hudongType "1001", is expected to open
		// PhoneMainGrid.
		Wait.until(() -> "PhoneMainGrid".equals(screen(activity)), 10000);
		Thread.sleep(1000);// the server's answer: the same flag
		// After the sleep lets the server's answer arrive, idling runs what it posted, so the
		// count below reflects the state after the flags are compared.
		ShadowLooper.idleMainLooper();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("本地频道", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.channel_title)).getText());

		// A changed flag replaces them with the server's.
		new FlagManager(RuntimeEnvironment.getApplication(), db).saveFlag("1", "1", "0");
		// open() returns only once the grid holds all the stub's channels, and by then the seeded
		// row 900 must be gone from the table.
		open();
		assertNull(db.findById(IndexFrameEntity.class, "900"));

		// An answer that breaks off after clearing the table leaves the next one free to fill it.
		ChannelParser parser = new ChannelParser(RuntimeEnvironment.getApplication(), db);
		// The first payload's channels entry is a bare number rather than an object. The check on
		// 901 proves the second, valid payload still inserts despite whatever the first left
		// behind.
		parser.parseChannels("{\"flag\":\"7\",\"channels\":[1]}", new Handler(Looper.getMainLooper()));
		parser.parseChannels("{\"flag\":\"7\",\"channels\":[{\"id\":\"901\"}]}", new Handler(Looper.getMainLooper()));
		assertNotNull(db.findById(IndexFrameEntity.class, "901"));
	}

	@Test
	public void everyChannelOpensItsScreen() {
		HomeSlideActivity activity = open();
		// Walks from the last channel to the first, so the loop ends on channel 0, whose
		// InfoListFragment is then current for the repeat-tap check. Each pass opens the menu
		// first because channels are tapped from it.
		for (int i = SCREENS.length - 1; i >= 0; i--) {
			activity.showLeftMenu();
			tapChannel(activity, i);
			final String expected = SCREENS[i];
			// The target screen is copied into a final local so the lambda can capture it, since i
			// changes on each pass.
			Wait.until(() -> expected.equals(screen(activity)), 10000);
			// The message names the screen, so a failure shows which channel left the menu open.
			assertFalse(expected, shown(activity, R.id.menu_fram));
		}
		// Tapping the channel shown again only closes or opens the menu.
		tapChannel(activity, 0);
		// The menu is closed after the loop, so tapping the current channel toggles it open while
		// the main frame keeps the same fragment.
		assertTrue(shown(activity, R.id.menu_fram));
		assertEquals("InfoListFragment", screen(activity));
	}

	/** A horizontal swipe over the home screen from x to x + dx. */
	private static void swipe(HomeSlideActivity activity, float x, float dx) {
		// All four events share one down time, with the two moves and the up at 50, 100 and 120 ms
		// and a fixed y of 200. For example, x = width - 5 and dx = -150 move through width - 80
		// to width - 155.
		long now = SystemClock.uptimeMillis();
		// The events go to the sliding menu view itself, so its touch handling decides which menu
		// a swipe opens.
		View root = activity.getSlidingMenu();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 200, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx / 2, 200, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x + dx, 200, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x + dx, 200, 0));
	}

	@Test
	public void swipeSettingsAndAScreensButtonsOpenTheMenus() {
		HomeSlideActivity activity = open();
		// The width is read after setup has laid the view out, and the right-edge swipe starts 5
		// pixels inside it.
		int width = activity.getSlidingMenu().getWidth();
		swipe(activity, width - 5, -150);// from the right edge: the right menu
		assertTrue(shown(activity, R.id.menu_frame2));
		// showContent closes the right menu, so the next swipe starts from the content.
		activity.getSlidingMenu().showContent();
		swipe(activity, 5, 150);// from the left edge: the channels
		assertTrue(shown(activity, R.id.menu_fram));
		// The menu's own button and a swipe to the left over the channels close it.
		activity.findViewById(R.id.top_setting_btn).performClick();
		assertFalse(shown(activity, R.id.menu_fram));
		activity.showLeftMenu();
		LeftFragment left = (LeftFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_fram);
		long now = SystemClock.uptimeMillis();
		// Calls the fragment's fling handler directly with a 250-pixel leftward move (x 300 to 50)
		// and velocities of -2000 in x and 0 in y.
		left.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0),
				MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 200, 0), -2000, 0);
		assertFalse(shown(activity, R.id.menu_fram));

		// A screen's back button opens the channels, its settings button the right menu.
		tapChannel(activity, 13);
		Wait.until(() -> "PhoneMainGrid".equals(screen(activity)), 10000);
		activity.findViewById(R.id.phone_backbtn).performClick();
		assertTrue(shown(activity, R.id.menu_fram));
		activity.getSlidingMenu().showContent();
		activity.findViewById(R.id.phone_setbtn).performClick();
		assertTrue(shown(activity, R.id.menu_frame2));
		// Opening the right menu also leaves the channel menu closed.
		assertFalse(shown(activity, R.id.menu_fram));
	}

	@Test
	public void rightMenuOpensEachScreen() throws Exception {
		HomeSlideActivity activity = open();
		int[] items = { R.id.home_right_search, R.id.home_right_subscribe, R.id.home_right_message,
				R.id.home_right_myfavor, R.id.home_right_feedback, R.id.home_right_settings };
		// screens pairs with items by index. Search and message both open WrapFragmentActivity and
		// differ only in their type extra.
		Class<?>[] screens = { WrapFragmentActivity.class, SubscribeMyListActivity.class, WrapFragmentActivity.class,
				FavoriteListActivity.class, Opinion.class, SettingActivity.class };
		for (int i = 0; i < items.length; i++) {
			Thread.sleep(600);// taps closer than half a second apart are dropped
			activity.findViewById(items[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// launch from its own tap.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			if (i == 0 || i == 2) {
				// Search (i = 0) must carry type 8 and message (i = 2) type 7, each with backType
				// 2 in its bundle.
				assertEquals(i == 0 ? 8 : 7, started.getIntExtra("type", 0));
				assertEquals(2, started.getBundleExtra("bundle").getInt("backType"));
			}
		}
		// A repeat tap within half a second starts nothing.
		activity.findViewById(R.id.home_right_feedback).performClick();
		// The last loop tap, on settings, came just before this one, so the half-second window
		// spans different items and the feedback tap is dropped.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
