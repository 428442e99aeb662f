/*
 * Robolectric tests for the route-map screen that a location entry opens inside
 * WrapFragmentActivity. They check the converted location the app stores in the mapinfo
 * preferences, the Baidu direction URL the fragment's WebView loads from that location to the
 * entry, the back, forward and refresh arrows, and where back leads. Helpers build the host
 * activity from an intent and idle the main looper, so the fragment's view exists before a test
 * reads it. Tests that read the stored location first wait until mapinfo holds a latitude that
 * differs from the raw one, so they run only after the app has converted and saved it.
 */
package com.eldero.android.product.components.traffic.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.net.URLEncoder;

import com.eldero.android.product.application.control.activity.HomeSlideActivity;
import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.indexFrame.fragment.MainFragment;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infolist.InfoListTest;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

	@Before
	public void startServer() throws Exception {
		// Runs before every test, so each screen a test opens finds the server up when it loads.
		StubServer.start();
	}

	/**
	 * Looked up on every call, so the lambdas passed to Wait.until see values as the app commits
	 * them.
	 */
	private static SharedPreferences mapinfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mapinfo", Context.MODE_PRIVATE);
	}

	private static void waitForConvertedFix() {
		// Ready means a latitude is present and is no longer the raw 39.9087. Waiting only for the
		// key would let a test go on while the unconverted value is still stored.
		Wait.until(() -> mapinfo().contains("latitude") && !"39.9087".equals(mapinfo().getString("latitude", null)),
				10000);
	}

	/** Opens a location entry (info type 7) as a host names it, through InfoListNavigator. */
	private static WrapFragmentActivity open(InfoListEntity entry, String targetName) {
		// Builds the same intent the list would build for this entry, with an empty third
		// argument, then opens it like any other intent.
		return open(InfoListNavigator.buildIntent(RuntimeEnvironment.getApplication(), entry, "", targetName));
	}

	private static WrapFragmentActivity open(Intent intent) {
		// setup() drives the activity through create, start and resume. Idling the main looper
		// then lets posted work, such as the fragment commit, finish before the caller looks for
		// RouteMapFragment.
		WrapFragmentActivity activity = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static RouteMapFragment map(WrapFragmentActivity activity) {
		// The cast throws ClassCastException if any other fragment sits in main_fram.
		return (RouteMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fram);
	}

	/**
	 * A hand-built location entry: info type 7, poitype 1, a destination of 32.0415,118.7781 and
	 * an address.
	 */
	private static InfoListEntity entry() {
		InfoListEntity entry = new InfoListEntity();
		entry.setInfoType("7");
		entry.setPoitype("1");
		entry.setPoiLocation("32.0415,118.7781");
		entry.setAddress("新街口");
		return entry;
	}

	@Test
	public void appStartStoresTheConvertedFix() {
		// The location stand-in's default fix is 39.9087,116.3975 (WGS-84); the app keeps it in
		// Baidu's coordinates, which lie about 0.008° north and 0.013° east of it.
		waitForConvertedFix();
		double latitude = Double.parseDouble(mapinfo().getString("latitude", ""));
		double longitude = Double.parseDouble(mapinfo().getString("longitude", ""));
		// Worked check: 39.9087 + 0.0077 = 39.9164 and 116.3975 + 0.0126 = 116.4101, each within
		// 0.001. A raw copy of the location, about 0.008 and 0.013 away, fails both asserts.
		assertEquals(39.9087 + 0.0077, latitude, 0.001);
		assertEquals(116.3975 + 0.0126, longitude, 0.001);
		assertEquals("北京市东城区东长安街", mapinfo().getString("locationName", null));
		assertEquals("北京市", mapinfo().getString("locationCity", null));
	}

	@Test
	public void routeLoadsFromTheFixToTheEntry() throws Exception {
		waitForConvertedFix();
		// Opens news row 101027 as a tap on it would, so the entry comes from the list data rather
		// than from entry().
		WrapFragmentActivity activity = open(InfoListTest.tapNewsRow("101027"));
		RouteMapFragment map = map(activity);
		// Read back from the fragment's arguments; its read flag is checked once the page
		// finishes.
		InfoListEntity entry = (InfoListEntity) map.getArguments().getSerializable("listEntity");
		WebView web = (WebView) map.getView().findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(web);
		String url = shadow.getLastLoadedUrl();
		// The origin is the stored latitude, longitude and location name, with the name
		// URL-encoded as UTF-8. The destination is the entry's location and address, and the mode
		// is driving. startsWith allows anything after the mode, and the URL is passed as the
		// message so a failure shows it.
		assertTrue(url, url.startsWith("http://api.map.baidu.com/direction?origin=latlng:"
				+ mapinfo().getString("latitude", "") + "," + mapinfo().getString("longitude", "")
				+ "|name:" + URLEncoder.encode("北京市东城区东长安街", "UTF-8") + "&destination=latlng:32.0415,118.7781|name:"
				+ URLEncoder.encode("新街口", "UTF-8") + "&mode=driving"));

		// The page finishing marks the entry read and sets the arrows from the history.
		shadow.pushEntryToHistory(url);
		// The shadow WebView does not finish pages on its own, so the test pushes the URL into
		// history and calls the client's onPageFinished itself.
		shadow.getWebViewClient().onPageFinished(web, url);
		assertTrue(entry.isRead());
		View goBack = map.getView().findViewById(R.id.webview_goback_btn);
		// With one page in history there is nothing to go back to, so the back arrow uses the
		// nogoback drawable.
		assertEquals(R.drawable.article_link_nogoback, shadowOf(goBack.getBackground()).getCreatedFromResId());
		String step = "http://api.map.baidu.com/direction?step=2";
		shadow.pushEntryToHistory(step);
		shadow.getWebViewClient().onPageFinished(web, step);
		// Once a second page is in history, the back arrow switches to the goback selector.
		assertEquals(R.drawable.article_link_goback_selector, shadowOf(goBack.getBackground()).getCreatedFromResId());
		goBack.performClick();
		// Back and forward walk the shadow history between the two pages; refresh is counted as a
		// single reload.
		assertEquals(url, web.getUrl());
		map.getView().findViewById(R.id.webview_forword_btn).performClick();
		assertEquals(step, web.getUrl());
		map.getView().findViewById(R.id.webview_refresh_btn).performClick();
		assertEquals(1, shadow.getReloadInvocations());

		// With no target named, back returns result 33 with the entry, read.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(33, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("readok", result.getStringExtra("result"));
		assertTrue(((InfoListEntity) result.getSerializableExtra("listEntity")).isRead());
	}

	@Test
	public void backOpensTheNamedTargetOrTheMenu() {
		// The target is named by its full class name. Back starts that class and finishes the
		// route screen.
		String home = "com.eldero.android.product.application.control.activity.HomeSlideActivity";
		WrapFragmentActivity activity = open(entry(), home);
		map(activity).getView().findViewById(R.id.back_btn).performClick();
		assertEquals(home, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// On the home screen the entry opens in place, as the left menu opens a pushed one.
		HomeSlideActivity host = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
		// The channels have loaded once the first one's screen replaces the default.
		Wait.until(() -> !(host.getSupportFragmentManager().findFragmentById(R.id.main_fram) instanceof MainFragment),
				10000);
		// This time the entry is built as a fragment and swapped into HomeSlideActivity's
		// main_fram, not wrapped in its own activity.
		host.switchContent(InfoListNavigator.buildFragment(host, entry(), "", home));
		shadowOf(Looper.getMainLooper()).idle();
		// The left menu is hidden while the entry shows. Back reveals menu_fram again and, unlike
		// the wrapped case above, starts no activity.
		assertFalse(host.findViewById(R.id.menu_fram).isShown());
		host.getSupportFragmentManager().findFragmentById(R.id.main_fram).getView().findViewById(R.id.back_btn)
				.performClick();
		assertTrue(host.findViewById(R.id.menu_fram).isShown());
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void withoutAFixTheRouteStillLoadsWithAWarning() {
		waitForConvertedFix();
		// Clearing runs only after the app has written the converted location, so that write
		// cannot land after the clear and refill mapinfo.
		mapinfo().edit().clear().commit();
		RouteMapFragment map = map(open(InfoListTest.tapNewsRow("101027")));
		// With no stored location, the screen warns in a toast that the coordinates could not be
		// found, yet it still loads the route, with empty latlng and name in the origin, as in
		// 'latlng:,|name:'.
		assertEquals("对不起，系统不能获取到您所在位置的经纬度。", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf((WebView) map.getView().findViewById(R.id.webview)).getLastLoadedUrl()
				.startsWith("http://api.map.baidu.com/direction?origin=latlng:,|name:&destination=latlng:32.0415,118.7781"));
	}
}
