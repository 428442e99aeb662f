/*
 * Robolectric tests for the favourites list. Favourites are written straight through FavoriteDao.
 * The test then checks that the list pages newest first and that a row un-favourited inside its
 * article is gone when the list gets the article's result. A second test checks that no favourites
 * shows the empty view.
 */
package com.eldero.android.product.components.base.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.activity.FavoriteListActivity;
import com.eldero.android.product.components.base.favorite.db.FavoriteDao;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * Unwraps the header adapter, so indexes count favourites only.
	 */
	static ListAdapter rows(SingleLayoutListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void favouritesPageAndAnUnfavouritedRowLeaves() throws Exception {
		// A bare Activity supplies a context, so the favourites are stored before the list screen
		// exists.
		FavoriteDao dao = new FavoriteDao(Robolectric.buildActivity(android.app.Activity.class).get(), null);
		for (int i = 1; i <= 12; i++) {
			InfoListEntity entity = new InfoListEntity();
			entity.setResourceId("101");
			// "101%03d" pads i to three digits, giving ids 101001 through 101012; for example, i =
			// 7 gives "101007".
			entity.setInfoId(String.format("101%03d", i));
			entity.setInfotitle("收藏" + i);
			// Every entry has the same time, so the newest-first order checked below can only come
			// from when each one was favourited.
			entity.setTime("1765843200000");
			dao.addFavorite(entity);
			Thread.sleep(2);// distinct favourite times
		}
		FavoriteListActivity activity = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
		SingleLayoutListView list = (SingleLayoutListView) activity.findViewById(R.id.list);
		// The first page holds 10 of the 12 favourites.
		Wait.until(() -> rows(list).getCount() == 10, 10000);
		assertEquals("101012", ((InfoListEntity) rows(list).getItem(0)).getInfoId());// newest first
		list.onClick(null);// the footer: the next page, not the same rows again
		Wait.until(() -> rows(list).getCount() == 12, 10000);
		// After the second page all 12 are shown, and the oldest, 101001, is last at index 11.
		assertEquals("101001", ((InfoListEntity) rows(list).getItem(11)).getInfoId());

		// open the third row, un-favourite it in the article and come back
		list.performItemClick(null, 1 + 2, 0);
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		// The started intent is replayed into a real WrapFragmentActivity so the article screen
		// can be driven.
		WrapFragmentActivity article = Robolectric.buildActivity(WrapFragmentActivity.class, opened.intent).setup().get();
		// The collect button is only pressed once the article's WebView has loaded content.
		Wait.until(() -> shadowOf((WebView) article.findViewById(R.id.content_webview)).getLastLoadDataWithBaseURL() != null, 10000);
		article.findViewById(R.id.content_collect).performClick();
		article.onBackPressed();
		// Delivers the article's result code and intent back to the list, as the framework would
		// on return.
		shadowOf(activity).receiveResult(opened.intent, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
		// 12 favourites minus the un-favourited one leaves 11 rows, none of them 101010.
		assertEquals(11, rows(list).getCount());
		assertFalse(dao.isFavorite("101010"));
		for (int i = 0; i < 11; i++) {
			assertFalse("101010".equals(((InfoListEntity) rows(list).getItem(i)).getInfoId()));
		}
	}

	@Test
	public void noFavouritesShowsTheEmptyView() {
		FavoriteListActivity activity = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
		// Nothing is favourited in this test, so the empty layout must become visible.
		Wait.until(() -> activity.findViewById(R.id.collection_nodata_layout).getVisibility() == View.VISIBLE, 10000);
	}
}
