/*
 * Tests the flight screens: the menu fragment's three rows, search by flight number and date, and
 * search by route with cities picked from the airport list. It also covers the airport list with
 * its letter bar and its airport pages. As in the stock tests, menu mode is forced to zero and
 * restored afterwards. Result screens render HTML into a WebView, read from its shadow once data
 * is loaded; lists fetch from the stub server and are awaited through their adapter fields. City
 * picks reach the route screen by replaying each picker's result code and intent.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.traffic.flight.query.CityInfo;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlightTest {

	/**
	 * Holds the static menu mode from before the test so tearDown can restore it.
	 */
	private int menus;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// No menu fragments: the frame hosts only the fragment under test.
		menus = AppConfig.menuMode;
		AppConfig.menuMode = 0;
	}

	@After
	public void tearDown() {
		AppConfig.menuMode = menus;
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void click(ListView list, int position) {
		// The click carries a freshly built row view rather than null.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The HTML the screen's WebView was given, once it has some. */
	private static String page(Activity activity, int webViewId) {
		WebView web = (WebView) activity.findViewById(webViewId);
		// Waiting on the shadow's last loadDataWithBaseURL call means the reply has come and the
		// page was built.
		Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static CityList cities(Intent intent) {
		CityList list = open(CityList.class, intent);
		Wait.until(() -> list.adapter != null, 10000);
		return list;
	}

	private static int row(CityList list, String city) {
		// sortedItems is in display order, so the index found is the list view position; a missing
		// city fails with its name.
		for (int i = 0; i < list.sortedItems.size(); i++) {
			if (city.equals(((CityInfo) list.sortedItems.get(i)).getCity())) {
				return i;
			}
		}
		throw new AssertionError(city);
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		IndexFrameActivity frame = Robolectric.buildActivity(IndexFrameActivity.class).setup().get();
		FlightHomeFragment home = new FlightHomeFragment();
		frame.switchContent(home);
		frame.getSupportFragmentManager().executePendingTransactions();
		// The menu list is reached through the fragment's own root view field.
		ListView list = (ListView) home.rootView.findViewById(R.id.flight_listview);
		assertEquals(3, list.getAdapter().getCount());
		Class<?>[] screens = { RouteSearch.class, FlightSearch.class, CityList.class };
		String[] titles = { "航线查询", "航班查询", "机场列表" };
		// getNextStartedActivity consumes each intent, so the null check after the loop shows that
		// only three starts happened.
		for (int i = 0; i < 3; i++) {
			click(list, i);
			Intent started = shadowOf(frame).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(titles[i], started.getStringExtra("title"));
		}
		assertNull(shadowOf(frame).getNextStartedActivity());
	}

	@Test
	public void flightByNumberAndDate() {
		FlightSearch search = open(FlightSearch.class, new Intent().putExtra("title", "航班查询"));
		search.dateText.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Picker months count from zero, so 11 shows as 12 in the date text.
		dialog.updateDate(2026, 11, 21);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the looper so any work the button posted runs before the text check.
		shadowOf(search.getMainLooper()).idle();
		assertEquals("2026-12-21", search.dateText.getText().toString());
		// Typed in lower case; the page below is checked for the upper-case number.
		search.flightNumberInput.setText("mu2817");
		search.findViewById(R.id.flight_search).performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals(FlightContent.class.getName(), intent.getComponent().getClassName());

		FlightContent content = open(FlightContent.class, intent);
		String html = page(content, R.id.content_webview);
		assertTrue(html, html.contains("MU2817") && html.contains("东方航空") && html.contains("2026-12-21")
				&& html.contains("NKG") && html.contains("07:35") && html.contains("机场畅通") && html.contains("-2℃"));
		// A literal "null" in the HTML would mean a missing reply field was written straight into
		// the page.
		assertFalse(html, html.contains("null"));
		assertEquals(View.GONE, content.progressBar.getVisibility());
	}

	@Test
	public void flightSearchRefusesEmptyFieldsAndReportsNoFlight() {
		FlightSearch search = open(FlightSearch.class, new Intent().putExtra("title", "航班查询"));
		View submit = search.findViewById(R.id.flight_search);
		// The three toasts give the order of checks: everything empty, then no date, then a blank
		// number with a date; none of them starts a screen.
		submit.performClick();
		assertEquals("信息不能为空！", ShadowToast.getTextOfLatestToast());
		search.flightNumberInput.setText("CA1818");
		submit.performClick();
		assertEquals("日期不能为空！", ShadowToast.getTextOfLatestToast());
		search.flightNumberInput.setText(" ");
		search.dateText.setText("2026-12-20");
		submit.performClick();
		assertEquals("航班号不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		// CA1818 flies Monday to Friday; 2026-12-20 is a Sunday.
		FlightContent content = open(FlightContent.class,
				new Intent().putExtra("number", "CA1818").putExtra("date", "2026-12-20").putExtra("title", "航班详情"));
		Wait.until(() -> content.progressBar.getVisibility() == View.GONE, 10000);
		assertEquals("没有航班信息！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flightByRoute() {
		RouteSearch search = open(RouteSearch.class, new Intent().putExtra("title", "航线查询"));
		// With nothing filled the date toast comes first, so the date is checked before the
		// cities.
		search.findViewById(R.id.flight_route_search).performClick();
		assertEquals("出发时间不能为空！", ShadowToast.getTextOfLatestToast());

		// Start 北京 and end 南京 from the city list, then swap: 南京 to 北京.
		search.findViewById(R.id.flight_route_start).performClick();
		ShadowActivity.IntentForResult start = shadowOf(search).getNextStartedActivityForResult();
		// Request code 101 marks the start city and 102 the end city, so one CityList screen
		// serves both fields.
		assertEquals(101, start.requestCode);
		CityList startList = cities(start.intent);
		click(startList.listView, row(startList, "北京"));
		assertTrue(startList.isFinishing());
		// Replays the picker's result to the search screen, which fills the start field from it.
		shadowOf(search).receiveResult(start.intent, shadowOf(startList).getResultCode(), shadowOf(startList).getResultIntent());
		search.findViewById(R.id.flight_route_end).performClick();
		ShadowActivity.IntentForResult end = shadowOf(search).getNextStartedActivityForResult();
		assertEquals(102, end.requestCode);
		CityList endList = cities(end.intent);
		click(endList.listView, row(endList, "南京"));
		shadowOf(search).receiveResult(end.intent, shadowOf(endList).getResultCode(), shadowOf(endList).getResultIntent());
		assertEquals("北京 南京", text(search, R.id.flight_route_start) + " " + text(search, R.id.flight_route_end));
		// The swap exchanges both names and airport codes, as the intent extras below show.
		search.findViewById(R.id.flight_route_change).performClick();
		search.dateText.setText("2026-12-21");
		search.findViewById(R.id.flight_route_search).performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals("南京 北京 NKG PEK 2026-12-21", intent.getStringExtra("start") + " " + intent.getStringExtra("end") + " "
				+ intent.getStringExtra("startno") + " " + intent.getStringExtra("endno") + " " + intent.getStringExtra("date"));

		RouteList routes = open(RouteList.class, intent);
		Wait.until(() -> routes.routeAdapter != null, 10000);
		// Three routes, and the title joins start and end with a hyphen.
		assertEquals(3, routes.routeListView.getAdapter().getCount());
		assertEquals("南京-北京", text(routes, R.id.top_title_txt));
		click(routes.routeListView, 1);
		Intent tapped = shadowOf(routes).getNextStartedActivity();
		// The route list passes the searched date on under the key "time".
		assertEquals("2026-12-21", tapped.getStringExtra("time"));
		String html = page(open(RouteContent.class, tapped), R.id.content_webview);
		assertTrue(html, html.contains("CA1818") && html.contains("中国国航") && html.contains("2026-12-21"));
	}

	@Test
	public void airportListSortedWithLetterBarAndIntroduction() {
		CityList list = cities(new Intent().putExtra("title", "机场列表").putExtra("from", "Airport"));
		// 23 airports, one letter each in the joined string below.
		assertEquals(23, list.listView.getAdapter().getCount());
		String letters = "";
		for (Object city : list.sortedItems) {
			letters += ((CityInfo) city).getPinyin();
		}
		assertEquals("BCDFGGHHHKLLNQSSSSTWWXZ", letters);

		// Touching S on the letter bar brings the first S city to the top.
		View bar = list.sideBar;
		// 18.5/27 of the height is the middle of the nineteenth of 27 equal slots, the slot the
		// bar maps to S.
		float y = (18.5f / 27) * bar.getHeight();
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		// Idles the looper so the bar's scroll runs before the position check.
		shadowOf(list.getMainLooper()).idle();
		// getPositionForSection gives the first row starting with S, and the dialog view shows the
		// touched letter.
		assertEquals(list.getPositionForSection('S'), list.listView.getFirstVisiblePosition());
		assertEquals("S", ((TextView) list.findViewById(R.id.dialog)).getText().toString());

		click(list.listView, row(list, "南京"));
		Intent intent = shadowOf(list).getNextStartedActivity();
		// The airport code and a title of the city plus "机场" are passed to the airport page.
		assertEquals("NKG 南京机场", intent.getStringExtra("number") + " " + intent.getStringExtra("title"));
		AirportContent airport = open(AirportContent.class, intent);
		assertTrue(page(airport, R.id.flight_airport_content).contains("南京禄口国际机场"));
		assertEquals("南京机场", text(airport, R.id.top_title_txt));

		// An unknown code finds no airport: the page hides its progress bar and shows a toast.
		AirportContent unknown = open(AirportContent.class, new Intent().putExtra("number", "XXX").putExtra("title", "机场"));
		Wait.until(() -> unknown.progressBar.getVisibility() == View.GONE, 10000);
		assertEquals("没有机场信息！", ShadowToast.getTextOfLatestToast());
	}
}
