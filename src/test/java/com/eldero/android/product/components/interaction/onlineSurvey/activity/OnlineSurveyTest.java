/*
 * Tests the online survey feature against the stub server: the paged survey list in a bare index
 * frame, the question page with its JavaScript bridge, and the per-option results. The list is
 * read through its HeaderViewListAdapter, where two header rows come before the surveys, so survey
 * index i sits at adapter position i + 2 and the footer row is last. Voting goes through the
 * bridge object the detail page registers as "method"; a finished vote starts the results screen
 * and is remembered, so the same survey later opens as results.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyDataManager;
import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyItem;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The survey list (in the index frame, as FragmentFactory builds it), voting and results. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSurveyTest {

	/** The home screen: an index frame with its two menus. */
	public static class Home extends IndexFrameActivity {
		@Override
		public Fragment getLeftMenuFragment() {
			return new Fragment();
		}

		@Override
		public Fragment getRightMenuFragment() {
			return new Fragment();
		}
	}

	private Home home;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		home = Robolectric.buildActivity(Home.class).setup().get();
	}

	private SurveyListFragment openList() {
		SurveyListFragment fragment = new SurveyListFragment();
		fragment.setArguments(new Bundle());
		home.switchContent(fragment);
		// Waits until the list field is set and the first page has arrived; surveys() counts the
		// wrapped adapter, without header and footer rows.
		Wait.until(() -> fragment.listView != null && surveys(fragment) > 0, 10000);
		return fragment;
	}

	private static int surveys(SurveyListFragment fragment) {
		return ((HeaderViewListAdapter) fragment.listView.getAdapter()).getWrappedAdapter().getCount();
	}

	private static SurveyItem survey(SurveyListFragment fragment, int index) {
		// With two header rows in front, index 0 is adapter position 2.
		return (SurveyItem) fragment.listView.getAdapter().getItem(index + 2);
	}

	/** Taps the list's footer, which loads the next page. */
	private static void loadMore(SurveyListFragment fragment) {
		ListAdapter adapter = fragment.listView.getAdapter();
		((ViewGroup) adapter.getView(adapter.getCount() - 1, null, fragment.listView)).getChildAt(0).performClick();
	}

	@Test
	public void listPagesThroughServerSurveysAndOpensEachByState() {
		SurveyListFragment fragment = openList();
		assertEquals(10, surveys(fragment));
		assertEquals("1012", survey(fragment, 0).getId());// pinned first, then the newest
		assertEquals("1003", survey(fragment, 9).getId());
		View row = fragment.listView.getAdapter().getView(2, null, fragment.listView);
		assertEquals("景区门票价格意见调查", ((TextView) row.findViewById(R.id.online_item_title)).getText().toString());
		assertEquals("调查时间:20141201——20141228", ((TextView) row.findViewById(R.id.online_time)).getText().toString());
		// Loading the list is expected to store a "researchkey" value other than the default "0"
		// in the "flags" preferences.
		assertNotEquals("0", home.getSharedPreferences("flags", Context.MODE_PRIVATE).getString("researchkey", "0"));

		loadMore(fragment);
		// The second page adds two surveys, ending with 1001, the oldest.
		Wait.until(() -> surveys(fragment) == 12, 10000);
		assertEquals("1001", survey(fragment, 11).getId());
		// Nothing after the last page.
		loadMore(fragment);
		// A third request brings nothing: the list shows the nomore toast and keeps its 12
		// surveys.
		Wait.until(() -> home.getString(R.string.nomore).equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(12, surveys(fragment));

		// A refresh reloads only the first page, dropping the appended ones, so the count returns
		// to 10.
		fragment.onRefresh();
		Wait.until(() -> surveys(fragment) == 10, 10000);

		fragment.listView.performItemClick(null, 2, 0);// open: its questions
		// Position 2 is survey index 0, survey 1012; position 11 below is index 9, survey 1003.
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(OnlineSurveyDetail.class.getName(), open.getComponent().getClassName());
		assertEquals("1012", open.getStringExtra("surveyid"));
		fragment.listView.performItemClick(null, 11, 0);// closed: its results
		Intent closed = shadowOf(home).getNextStartedActivity();
		assertEquals(OnlineSurveyResult.class.getName(), closed.getComponent().getClassName());
		assertEquals("1003", closed.getStringExtra("surveyid"));
	}

	@Test
	public void voteIsPostedThenResultsCountIt() {
		Intent intent = new Intent(home, OnlineSurveyDetail.class).putExtra("surveyid", "1010");
		OnlineSurveyDetail detail = Robolectric.buildActivity(OnlineSurveyDetail.class, intent).setup().get();
		// html is set once the questions arrive; the same string is then loaded into the WebView.
		Wait.until(() -> detail.html != null, 10000);
		assertTrue(detail.html.contains("name=\"chk1\"") && detail.html.contains("name=\"radio2\"")
				&& detail.html.contains("getcheckvalue.js"));
		android.webkit.WebView webView = (android.webkit.WebView) detail.findViewById(R.id.online_detail_webview);
		assertEquals(detail.html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
		detail.findViewById(R.id.top_submit_btn).performClick();
		// The submit button only asks the page's script for its values; the answers come back
		// through the bridge, which the test calls directly.
		assertEquals("javascript:getinputvalues()", shadowOf(webView).getLastLoadedUrl());

		// What getcheckvalue.js hands the bridge.
		SurveyJsBridge bridge = (SurveyJsBridge) shadowOf(webView).getJavascriptInterface("method");
		// An empty answer string is refused locally with a toast, before any request.
		bridge.submitResult("");
		assertEquals("请选择", ShadowToast.getTextOfLatestToast());
		// Answers come as the inner part of a JSON object; answering one of two questions is
		// refused asynchronously, so that toast is awaited.
		bridge.submitResult("\"answers\":[{\"id\":\"1\",\"values\":[\"1\",\"4\"]}]");
		Wait.until(() -> "请回答所有问题".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(detail.isFinishing());
		bridge.submitResult("\"answers\":[{\"id\":\"1\",\"values\":[\"1\",\"4\"]},{\"id\":\"2\",\"values\":[\"2\"]}]");
		Wait.until(detail::isFinishing, 10000);
		Intent resultIntent = shadowOf(detail).getNextStartedActivity();
		assertEquals("1010", resultIntent.getStringExtra("surveyid"));
		// hasVoted reads the device's own record of the vote; the second constructor argument is
		// null.
		assertTrue(new SurveyDataManager(detail, null).hasVoted("1010"));

		// One bar per option, its share of the votes (per mille), the new vote included: 5 of 43.
		OnlineSurveyResult result = Robolectric.buildActivity(OnlineSurveyResult.class, resultIntent).setup().get();
		ListView list = (ListView) result.findViewById(R.id.online_result_listview);
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
		ViewGroup bars = (ViewGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.result_linear);
		assertEquals(3, bars.getChildCount());
		assertEquals("2、基本满意", ((TextView) bars.getChildAt(1).findViewById(R.id.result_title)).getText().toString());
		// The bar's progress is 5 × 1000 / 43 = 116.28, which shows as 116.
		assertEquals(116, ((ProgressBar) bars.getChildAt(1).findViewById(R.id.online_result_pb)).getProgress());
		// A recycled row shows the new question's bars only.
		View recycled = list.getAdapter().getView(0, null, list);
		// Passing the row back as the convert view must still give question 1's five bars, not
		// ten, so old bars are cleared before new ones are added.
		recycled = list.getAdapter().getView(0, recycled, list);
		assertEquals(5, ((ViewGroup) recycled.findViewById(R.id.result_linear)).getChildCount());

		// The same device cannot vote twice; the list now opens this survey's results.
		OnlineSurveyDetail again = Robolectric.buildActivity(OnlineSurveyDetail.class, intent).setup().get();
		Wait.until(() -> again.html != null, 10000);
		((SurveyJsBridge) shadowOf((android.webkit.WebView) again.findViewById(R.id.online_detail_webview))
				.getJavascriptInterface("method"))
				.submitResult("\"answers\":[{\"id\":\"1\",\"values\":[\"2\"]},{\"id\":\"2\",\"values\":[\"1\"]}]");
		// A second vote from this device is refused with a toast.
		Wait.until(() -> "您已经参加过本次调查".equals(ShadowToast.getTextOfLatestToast()), 10000);
		SurveyListFragment fragment = openList();
		// Position 4 is survey index 2, survey 1010, which after the vote opens its results
		// instead of its questions.
		fragment.listView.performItemClick(null, 4, 0);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals("1010", opened.getStringExtra("surveyid"));
		assertEquals(OnlineSurveyResult.class.getName(), opened.getComponent().getClassName());
	}
}
