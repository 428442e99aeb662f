/*
 * Robolectric tests for the info list screens: a news column with a banner, paging and read marks,
 * a plain paged list, an unknown column, a single-entry column and the pushed-messages list. They
 * also cover InfoListNavigator.buildIntent for video and place entries. openColumn launches a
 * column, rows and row read the header-free adapter, and tapNewsRow pages until an entry appears
 * and returns the intent its row starts.
 */
package com.eldero.android.product.components.base.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.article.webview.ArticleWebViewFragment;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InfoListTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** A column opened from a grid or a tab: WrapFragmentActivity from "classify". */
	static ActivityController<WrapFragmentActivity> openColumn(String id, String commonType, String bannerId) {
		ColumnEntity column = new ColumnEntity();
		column.setResourceId(id);
		column.setResourceName("栏目" + id);
		column.setResourceType("2");
		column.setCommonType(commonType);
		column.setBannerid(bannerId);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("from", "classify").putExtra("classifyEntity", column);
		return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup();
	}

	static ListAdapter rows(SingleLayoutListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static InfoListEntity row(SingleLayoutListView list, int i) {
		return (InfoListEntity) rows(list).getItem(i);
	}

	/** Opens 要闻, pages down to the entry and taps its row: the intent the list starts. */
	public static Intent tapNewsRow(String titleId) {
		WrapFragmentActivity activity = openColumn("101", "2", "201").get();
		SingleLayoutListView list = (SingleLayoutListView) activity.findViewById(R.id.list);
		Wait.until(() -> rows(list).getCount() == AppConfig.itemsPerPage, 10000);
		int i = 0;
		while (!titleId.equals(row(list, i).getInfoId())) {
			// The count is copied into a final local so the wait's lambda can compare against the
			// value before loading more.
			final int shown = rows(list).getCount();
			// Increments first, so the footer is clicked only once i has passed the last loaded
			// row.
			if (++i == shown) {
				list.onClick(null);
				Wait.until(() -> rows(list).getCount() > shown, 10000);
			}
		}
		list.performItemClick(null, 2 + i, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void newsListShowsBannerPagesAndMarksReadRows() {
		WrapFragmentActivity activity = openColumn("101", "2", "201").get();
		SingleLayoutListView list = (SingleLayoutListView) activity.findViewById(R.id.list);
		ViewPager banner = (ViewPager) activity.findViewById(R.id.infolist_banner_viewpager);
		// Both the first page and the banner's adapter must be ready before the banner text is
		// read.
		Wait.until(() -> rows(list).getCount() == AppConfig.itemsPerPage && banner.getAdapter() != null, 10000);
		// The banner caption shows the first banner entry's title.
		assertEquals("社区服务中心开放时间调整（1）", ((TextView) activity.findViewById(R.id.infolist_banner_text)).getText().toString());
		assertEquals("101001", row(list, 0).getInfoId());// the pinned entry first

		list.onClick(null);// the footer: load more
		Wait.until(() -> rows(list).getCount() == 2 * AppConfig.itemsPerPage, 10000);
		// Two pages are shown, and the twentieth row, at index 19, is 101020.
		assertEquals("101020", row(list, 19).getInfoId());

		// a tapped row opens its article; back from it marks the row read
		list.performItemClick(null, 2 + 3, 0);
		Intent article = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Articles open in WrapFragmentActivity with type 5.
		assertEquals(5, article.getIntExtra("type", 0));
		WrapFragmentActivity detail = Robolectric.buildActivity(WrapFragmentActivity.class, article).setup().get();
		ArticleWebViewFragment fragment = (ArticleWebViewFragment) detail.getSupportFragmentManager()
				.findFragmentById(R.id.main_fram);
		// The article fragment marks its entity read as it loads; the test waits for that flag.
		Wait.until(() -> ((InfoListEntity) fragment.getArguments().getSerializable("listEntity")).isRead(), 10000);
		detail.onBackPressed();
		// Handing the article's result back makes the list flag adapter row 3 as read.
		shadowOf(activity).receiveResult(article, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertTrue(row(list, 3).isRead());

		// the read mark outlives the list: a new visit shows the row read
		WrapFragmentActivity again = openColumn("101", "2", "201").get();
		SingleLayoutListView list2 = (SingleLayoutListView) again.findViewById(R.id.list);
		Wait.until(() -> rows(list2).getCount() == AppConfig.itemsPerPage, 10000);
		// Only the opened row is read on the new visit; its neighbour at index 4 is not.
		assertTrue(row(list2, 3).isRead());
		assertFalse(row(list2, 4).isRead());
	}

	@Test
	public void videoRowOpensThePlayer() {
		// Entry 101026 is a video. Tapping it starts an ACTION_VIEW intent typed video/mp4 with
		// the file's URL as data, not an article screen.
		Intent play = tapNewsRow("101026");
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/mp4", play.getType());
		assertEquals("http://api.portal.example/Interface/brokeFile.jsp?name=report_video.mp4", play.getDataString());
	}

	@Test
	public void plainListPagesWithoutBanner() {
		// Common type "1" with no banner id gives a plain list.
		WrapFragmentActivity activity = openColumn("102", "1", "").get();
		SingleLayoutListView list = (SingleLayoutListView) activity.findViewById(R.id.list);
		// The first page holds 10 rows and the footer adds 3 more, for 13.
		Wait.until(() -> rows(list).getCount() == 10, 10000);
		// The banner view is not in this layout at all, so findViewById returns null.
		assertEquals(null, activity.findViewById(R.id.infolist_banner_viewpager));
		list.onClick(null);
		Wait.until(() -> rows(list).getCount() == 13, 10000);
	}

	@Test
	public void unknownColumnShowsNoData() {
		WrapFragmentActivity activity = openColumn("999", "1", "").get();
		// Column 999 has no entries on the stub, so the no-data layout shows.
		Wait.until(() -> activity.findViewById(R.id.list_nodata_layout).getVisibility() == View.VISIBLE, 10000);
	}

	@Test
	public void aPlaceWithoutLocationOpensNothing() {
		InfoListEntity place = new InfoListEntity();
		// Info type "7" is a place. With poitype "3" no intent is built, and with poitype "1" none
		// is built either until a location is set. Once "31.2,120.5" is set, the intent has type
		// 10.
		place.setInfoType("7");
		place.setPoitype("3");
		assertNull(InfoListNavigator.buildIntent(RuntimeEnvironment.getApplication(), place, "", ""));
		place.setPoitype("1");
		assertNull(InfoListNavigator.buildIntent(RuntimeEnvironment.getApplication(), place, "", ""));
		place.setPoiLocation("31.2,120.5");
		assertEquals(10, InfoListNavigator.buildIntent(RuntimeEnvironment.getApplication(), place, "", "").getIntExtra("type", 0));
	}

	@Test
	public void singleEntryColumnShowsThatEntry() {
		// Common type "4" puts the column's one entry straight into an ArticleWebViewFragment
		// instead of a list.
		WrapFragmentActivity activity = openColumn("104", "4", "").get();
		Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_fram) != null, 10000);
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_fram);
		assertTrue(shown instanceof ArticleWebViewFragment);
		assertEquals("104001", ((InfoListEntity) shown.getArguments().getSerializable("listEntity")).getInfoId());
	}

	@Test
	public void messagesListThePushedEntries() {
		// Type 7 with backType 2 opens the pushed-messages list, titled with message_title.
		Bundle bundle = new Bundle();
		bundle.putInt("backType", 2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("type", 7).putExtra("bundle", bundle);
		WrapFragmentActivity activity = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
		SingleLayoutListView list = (SingleLayoutListView) activity.findViewById(R.id.list);
		// The adapter is null until the list is set up, so it is checked before unwrapping.
		Wait.until(() -> list.getAdapter() != null && rows(list).getCount() == AppConfig.itemsPerPage, 10000);
		assertEquals(activity.getString(R.string.message_title),
				((TextView) activity.findViewById(R.id.top_title_txt)).getText().toString());
	}
}
