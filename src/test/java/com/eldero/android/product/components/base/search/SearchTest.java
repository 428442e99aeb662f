/*
 * Robolectric tests for the search screen, opened as type 8 with backType 2. A keyword search
 * pages through its hits and opens one with the hit's entry in the intent. A keyword of only
 * spaces just shows a toast and starts no search.
 */
package com.eldero.android.product.components.base.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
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

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** The search screen as the right menu opens it. */
	static WrapFragmentActivity openSearch() {
		Bundle bundle = new Bundle();
		bundle.putInt("backType", 2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("type", 8).putExtra("bundle", bundle);
		return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
	}

	static ListAdapter rows(SingleLayoutListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void searchPagesThroughTheHitsAndOpensOne() {
		WrapFragmentActivity activity = openSearch();
		SingleLayoutListView list = (SingleLayoutListView) activity.findViewById(R.id.list);
		((EditText) activity.findViewById(R.id.search_keyword_edittext)).setText("（1");
		activity.findViewById(R.id.search_txt).performClick();
		// The adapter is null until the first result arrives. The first page has 10 hits and the
		// second adds 9, for 19.
		Wait.until(() -> list.getAdapter() != null && rows(list).getCount() == 10, 10000);
		list.onClick(null);// the footer: the next page
		Wait.until(() -> rows(list).getCount() == 19, 10000);

		// One header position precedes the hits, so list position 1 is the first hit. The started
		// intent carries that hit under "listEntity" in its "bundle" extra.
		list.performItemClick(null, 1, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(((InfoListEntity) rows(list).getItem(0)).getInfoId(),
				((InfoListEntity) opened.getBundleExtra("bundle").getSerializable("listEntity")).getInfoId());
	}

	@Test
	public void blankKeywordOnlyToasts() {
		WrapFragmentActivity activity = openSearch();
		((EditText) activity.findViewById(R.id.search_keyword_edittext)).setText("   ");
		activity.findViewById(R.id.search_txt).performClick();
		// The toast is checked at once, and the progress layout stays gone, so no search was
		// started.
		assertEquals(activity.getString(R.string.search_toast_one), ShadowToast.getTextOfLatestToast());
		assertEquals(android.view.View.GONE, activity.findViewById(R.id.proRelLayout).getVisibility());
	}
}
