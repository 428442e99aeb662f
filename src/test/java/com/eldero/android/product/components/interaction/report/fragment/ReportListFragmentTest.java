/*
 * Hosts everyone's reports list in a test subclass of the index frame and checks what it loads,
 * how its rows draw and which activities taps start. Host reads its main fragment from a static
 * field, so Host.main must be set before the activity is built; SuggestionTest reuses Host the
 * same way. tapReport lets other tests start from the exact intent a row tap produces, paging the
 * list until the wanted report is loaded.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Everyone's reports, hosted in the index frame as FragmentFactory's case 6 builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportListFragmentTest {

	/** The index frame with this test's main fragment and empty menus. */
	public static class Host extends IndexFrameActivity {
		/**
		 * Static so it can be set before Robolectric constructs the activity; each build takes
		 * whatever fragment was set last.
		 */
		public static Fragment main;

		@Override
		public Fragment getMainFragment() {
			return main;
		}

		@Override
		public Fragment getLeftMenuFragment() {
			return new Fragment();
		}

		@Override
		public Fragment getRightMenuFragment() {
			return new Fragment();
		}
	}

	private ReportListFragment fragment;
	private Host host;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// This static login type picks the login screen: 0 leads to the common login and 1 to the
		// phone login, as the last test shows.
		AppConfig.loginType = 0;
		ReportListFragment.needReload = false;// a fresh start: another test's send set it
		fragment = new ReportListFragment();
		Bundle args = new Bundle();
		args.putString("title", "大家的报料");
		fragment.setArguments(args);
		Host.main = fragment;
		host = Robolectric.buildActivity(Host.class).setup().get();
	}

	/** Hosts everyone's reports, pages down to the report and taps its row: the intent the list starts. */
	public static Intent tapReport(String id) throws Exception {
		// Runs setUp by hand on a fresh instance, because other test classes call this outside
		// JUnit's lifecycle.
		ReportListFragmentTest list = new ReportListFragmentTest();
		list.setUp();
		// The first page holds ten reports and the categories reply holds three, and both must be
		// in before paging.
		Wait.until(() -> list.fragment.reportList.size() == 10 && list.fragment.sortList.size() == 3, 10000);
		while (list.fragment.reportList.stream().noneMatch(r -> id.equals(((ReportDetail) r).getId()))) {
			final int shown = list.fragment.reportList.size();
			// Each page must be appended before the loop looks again; if the report never appears,
			// a wait times out and the test fails.
			new ReportListLoadMoreListener(list.fragment).onLoadMore();
			Wait.until(() -> list.fragment.reportList.size() > shown, 10000);
		}
		// Position 0 of the list view is a header row, so a report at index i sits at position i +
		// 1.
		list.fragment.listView.performItemClick(null, list.indexOf(id) + 1, 0);
		return shadowOf(list.host).getNextStartedActivity();
	}

	private int indexOf(String id) {
		for (int i = 0; i < fragment.reportList.size(); i++) {
			if (id.equals(((ReportDetail) fragment.reportList.get(i)).getId())) {
				return i;
			}
		}
		// Throwing instead of returning -1 makes a missing report fail at once rather than tapping
		// the header.
		throw new AssertionError("no report " + id);
	}

	private View row(String id) {
		// The adapter's positions include the header too, hence the same + 1.
		return fragment.listView.getAdapter().getView(indexOf(id) + 1, null, fragment.listView);
	}

	private static int lastId(ArrayList list) {
		return Integer.parseInt(((ReportDetail) list.get(list.size() - 1)).getId());
	}

	@Test
	public void loadsCategoriesAndPagesNewestFirst() {
		Wait.until(() -> fragment.reportList.size() == 10 && fragment.sortList.size() == 3, 10000);
		assertEquals("大家的报料", ((TextView) fragment.getView().findViewById(R.id.top_title_txt)).getText().toString());
		int previous = Integer.MAX_VALUE;
		for (Object item : fragment.reportList) {
			int id = Integer.parseInt(((ReportDetail) item).getId());
			// IDs must fall strictly, newest first, and report 9, which shows only in its owner's
			// list, is never among them.
			assertTrue(id < previous && id != 9);
			previous = id;
		}
		final int last = lastId(fragment.reportList);
		new ReportListLoadMoreListener(fragment).onLoadMore();
		Wait.until(() -> fragment.reportList.size() > 10, 10000);
		// The first row of the second page is older than the last row of the first page.
		assertTrue(Integer.parseInt(((ReportDetail) fragment.reportList.get(10)).getId()) < last);
	}

	@Test
	public void rowShowsTimeCategoryAndReplyAndOpensMedia() {
		Wait.until(() -> fragment.reportList.size() == 10, 10000);
		View picture = row("14");
		assertEquals("11月15日 12:38", ((TextView) picture.findViewById(R.id.item_time)).getText().toString());
		assertEquals("民生", ((TextView) picture.findViewById(R.id.item_type)).getText().toString());
		assertEquals("未回复", ((TextView) picture.findViewById(R.id.item_isreply)).getText().toString());
		assertEquals(View.VISIBLE, picture.findViewById(R.id.item_content_image).getVisibility());
		assertEquals(View.GONE, picture.findViewById(R.id.item_img).getVisibility());// only the avatar's loading target
		assertEquals("回复", ((TextView) row("12").findViewById(R.id.item_isreply)).getText().toString());

		// A video row that also holds row 12's recording still plays its video from the marker.
		((ReportDetail) fragment.reportList.get(indexOf("13"))).setAudioPath(((ReportDetail) fragment.reportList.get(indexOf("12"))).getAudioPath());
		// With both a video path and an audio path, the row still shows the video marker, and its
		// click plays the video.
		View video = row("13");
		assertEquals(View.VISIBLE, video.findViewById(R.id.item_video_image).getVisibility());
		video.findViewById(R.id.item_video_image).performClick();
		Intent play = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/mp4", play.getType());
		assertEquals(((ReportDetail) fragment.reportList.get(indexOf("13"))).getVideoPath(), play.getDataString());

		row("12").findViewById(R.id.item_content_pic).performClick();
		Intent listen = shadowOf(host).getNextStartedActivity();
		assertEquals("audio/MP3", listen.getType());
		assertTrue(listen.getDataString().endsWith("report_audio.amr"));

		// The tap position counts the header, but the detail's position extra is the plain list
		// index.
		fragment.listView.performItemClick(video, indexOf("13") + 1, 0);
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(indexOf("13"), detail.getIntExtra("position", -1));
		assertNotNull(detail.getSerializableExtra("revelationList"));
		// The row's video click also stored the played URL in AppConfig.reportVideoUrl, which the
		// detail page's openVideo reads.
		assertEquals(play.getDataString(), AppConfig.reportVideoUrl);
	}

	@Test
	public void myReportsAndSendingGoThroughLoginFirst() {
		Wait.until(() -> fragment.sortList.size() == 3, 10000);
		// With login type 0, the my-reports button opens the common login and names the screen to
		// open afterwards in tragetName.
		fragment.getView().findViewById(R.id.oldask).performClick();
		Intent login = shadowOf(host).getNextStartedActivity();
		assertEquals("com.eldero.android.product.components.base.user.activity.UserCommonLogin", login.getComponent().getClassName());
		assertEquals("com.eldero.android.product.components.interaction.report.activity.ReportMyListActivity", login.getStringExtra("tragetName"));

		// Login type 1 switches to the phone login, and the send button passes the loaded
		// categories in tragetBundle so the send screen gets them after login.
		AppConfig.loginType = 1;
		fragment.getView().findViewById(R.id.wantask).performClick();
		login = shadowOf(host).getNextStartedActivity();
		assertEquals("com.eldero.android.product.components.base.user.activity.UserPhoneLogin", login.getComponent().getClassName());
		assertEquals(3, ((ArrayList) login.getBundleExtra("tragetBundle").getSerializable("sortList")).size());
	}
}
