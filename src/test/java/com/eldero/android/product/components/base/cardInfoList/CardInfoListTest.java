/*
 * Robolectric tests for the card-style column screen, answered by the stub server. They check how
 * entries are grouped into cards, and how a head card's entries and the rows after it open their
 * entries. openCards launches the screen for a column id, and cards reads the list's rows without
 * its header positions. The server is started before every test.
 */
package com.eldero.android.product.components.base.cardInfoList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.cardInfoList.model.CardItem;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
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

@RunWith(RobolectricTestRunner.class)
public class CardInfoListTest {

	/**
	 * Runs before each test, so the screen's requests have a stub server to answer them.
	 */
	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * Builds a column with resource type "2" and common type "3" and passes it as "classifyEntity"
	 * with "from" set to "classify". setup() then drives the activity through create, start and
	 * resume before it is returned.
	 */
	static WrapFragmentActivity openCards(String id) {
		ColumnEntity column = new ColumnEntity();
		column.setResourceId(id);
		column.setResourceName("卡片资讯");
		column.setResourceType("2");
		column.setCommonType("3");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("from", "classify").putExtra("classifyEntity", column);
		return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
	}

	/**
	 * The list wraps its adapter in a HeaderViewListAdapter for its header and footer. Counts and
	 * items are therefore read from the wrapped adapter, whose positions start at the first card.
	 */
	static ListAdapter cards(SingleLayoutListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void cardsGroupEntriesByTagAndOpenThem() {
		WrapFragmentActivity activity = openCards("103");
		SingleLayoutListView list = (SingleLayoutListView) activity.findViewById(R.id.card_list);
		// tags of 1, 3, 5, 2 and 4 entries: a single card, then a head card and its further rows
		Wait.until(() -> cards(list).getCount() == 14, 10000);
		// The types of adapter positions 0, 1 and 3 are checked against the grouping of the stub's
		// entries for column 103.
		assertEquals(3, ((CardItem) cards(list).getItem(0)).getType());
		assertEquals(1, ((CardItem) cards(list).getItem(1)).getType());
		assertEquals(4, ((CardItem) cards(list).getItem(3)).getType());

		// the head card of 专栏3 shows its tag and first two entries, each opened from the card
		View head = cards(list).getView(4, null, new FrameLayout(activity));
		assertEquals("专栏3", ((TextView) head.findViewById(R.id.card_tag_name)).getText().toString());
		LinearLayout entries = (LinearLayout) head.findViewById(R.id.card_tag_entries);
		assertEquals(2, entries.getChildCount());
		// The card's entry opens through a plain activity start. Its intent carries the entry
		// under "listEntity" inside the "bundle" extra.
		entries.getChildAt(1).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("103031", ((InfoListEntity) opened.getBundleExtra("bundle").getSerializable("listEntity")).getInfoId());

		// a further row opens through the list
		list.performItemClick(null, 1 + 5, 0);
		Intent row = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("103032", ((InfoListEntity) row.getBundleExtra("bundle").getSerializable("listEntity")).getInfoId());
	}

	@Test
	public void unknownCardColumnShowsNoData() {
		WrapFragmentActivity activity = openCards("404");
		// Column 404 has no entries on the stub, so the no-data view must become visible.
		Wait.until(() -> activity.findViewById(R.id.card_list_nodata).getVisibility() == View.VISIBLE, 10000);
	}
}
