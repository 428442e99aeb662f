/*
 * Robolectric tests for the splash screen launched as the launcher activity. It first shows a
 * bundled picture while the feed is fetched. The feed's two pictures are cached into the folder
 * numbered by the "index" preference, which then becomes active. The screen cycles its pictures,
 * and skip opens the home activity and finishes. A second launch with an unchanged feed keeps the
 * cached pictures and the same index.
 */
package com.eldero.android.product.components.base.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.eldero.android.platform.util.PreferenceHelper;
import com.eldero.android.product.application.control.activity.SplashActivity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/**
	 * Uses the MAIN action with the LAUNCHER category, the intent the splash activity is started
	 * with from the home screen.
	 */
	private static FragmentActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
	}

	/**
	 * The splash fragment is looked up in the activity's content container.
	 */
	private static SplashFragment splash(FragmentActivity activity) {
		return (SplashFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@Test
	public void cyclesTheBundledPicturesCachesTheFeedAndSkipOpensHome() {
		FragmentActivity activity = launch();
		SplashFragment fragment = splash(activity);
		ImageView first = (ImageView) fragment.imageSwitcher.getCurrentView();
		// Before any feed arrives, the first picture is created from the bundled splash1 drawable.
		assertEquals(R.drawable.splash1, shadowOf(first.getDrawable()).getCreatedFromResId());

		// The feed is fetched meanwhile: two pictures into the other folder, which becomes the
		// active one.
		Wait.until(() -> fragment.hasCachedImages, 10000);
		assertEquals(2, fragment.imageCount);
		// Reads the "index" key of the "jmport" preferences, with 1 as the default when it is
		// absent. A value of 2 means folder 2 is now active.
		assertEquals(2, new PreferenceHelper(activity, "jmport").getInt("index", 1));
		assertEquals(2, new File(AppConfig.splashPath + "2/").list().length);
		// Advancing the main looper by three seconds lets the switcher move on from the first
		// picture.
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertNotEquals(first, fragment.imageSwitcher.getCurrentView());

		// Skip starts HomeSlideActivity and finishes the splash.
		fragment.skipView.performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.eldero.android.product.application.control.activity.HomeSlideActivity", home.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anUnchangedFeedKeepsTheCachedPictures() throws Exception {
		// The first launch fills the cache, so the second launch in the same test starts with it.
		FragmentActivity first = launch();
		Wait.until(() -> splash(first).hasCachedImages, 10000);

		FragmentActivity second = launch();
		SplashFragment fragment = splash(second);
		// Cached pictures are shown from the start, and the feed's unchanged flag leaves them.
		assertTrue(fragment.hasCachedImages);
		// Real time passes for the feed request, then the looper delivers its answer. The index
		// stays 2 and the count stays 2.
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		assertEquals(2, new PreferenceHelper(second, "jmport").getInt("index", 1));
		assertEquals(2, fragment.imageCount);
	}
}
