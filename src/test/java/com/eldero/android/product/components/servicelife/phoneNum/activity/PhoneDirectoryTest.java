/*
 * Exercises the directory's three levels: a category grid, an entry list and an entry's detail.
 * They run inside an index frame whose side menus are empty fragments. Each level fetches from the
 * stub server, so the tests poll until the screen's adapter field is set. A reload after a
 * pull-down is detected by that adapter being replaced with a new instance. Taps are followed by
 * building the started activity from the captured intent, and the last check shows the back button
 * revealing the menu frame.
 */
package com.eldero.android.product.components.servicelife.phoneNum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.payment.Gestures;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneDirectoryTest {

	/** The index frame with the directory as its content, as the channel menu shows it. */
	public static class Host extends IndexFrameActivity {
		@Override
		public Fragment getLeftMenuFragment() {
			return new Fragment();
		}

		@Override
		public Fragment getRightMenuFragment() {
			return new Fragment();
		}

		/**
		 * The grid is the frame's content, which is why openGrid finds it in the main_fram
		 * container.
		 */
		@Override
		public Fragment getMainFragment() {
			return new PhoneMainGrid();
		}
	}

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/**
	 * Builds a fresh row for the position and reads one text view from it, so no layout pass is
	 * needed.
	 */
	private static String text(Adapter adapter, int position, int id) {
		View row = adapter.getView(position, null, null);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private PhoneMainGrid openGrid(Host host) {
		PhoneMainGrid grid = (PhoneMainGrid) host.getSupportFragmentManager().findFragmentById(R.id.main_fram);
		// The grid sets its adapter only after its request returns.
		Wait.until(() -> grid.adapter != null, 10000);
		return grid;
	}

	@Test
	public void aCategoryListsItsEntriesAndAnEntryShowsItsNumbers() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		PhoneMainGrid grid = openGrid(host);
		assertEquals(4, grid.adapter.getCount());
		assertEquals("生活服务", text(grid.adapter, 1, R.id.grid_name));

		// Position 1 is the category whose name was checked just above.
		grid.gridView.performItemClick(null, 1, 1);
		PhoneNumList list = Robolectric.buildActivity(PhoneNumList.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		Wait.until(() -> list.adapter != null, 10000);
		assertEquals(2, list.adapter.getCount());
		assertEquals("自来水公司", text(list.adapter, 0, R.id.list_name));
		assertEquals("95598", text(list.adapter, 1, R.id.list_phone));

		// Row 2 of the list view: the refresh header takes row 0.
		list.listView.performItemClick(null, 2, 2);
		PhoneDetailListView detail = Robolectric.buildActivity(PhoneDetailListView.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		Wait.until(() -> detail.adapter != null, 10000);
		assertEquals("供电局", text(detail.adapter, 0, R.id.detail_name));
		assertEquals("010-95598", text(detail.adapter, 1, R.id.detail_msg2));
		// Detail rows mix fields: row 1 holds the number and row 4 the description, both in the
		// same text view id.
		assertEquals("停电报修、电费查询及用电业务咨询。", text(detail.adapter, 4, R.id.detail_msg2));
	}

	@Test
	public void eachScreenReloadsOnPullAndBackOpensTheMenu() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		PhoneMainGrid grid = openGrid(host);
		Object first = grid.adapter;
		Gestures.pullDown(grid.scrollView);
		// Reference comparison: the reload counts only once a new adapter object replaces the one
		// captured before the pull.
		Wait.until(() -> grid.adapter != first, 10000);
		assertEquals(4, grid.adapter.getCount());

		// The list and detail are opened straight from itemid and telephoneid extras, so each
		// screen's own pull-to-refresh is tested apart from the taps.
		PhoneNumList list = Robolectric.buildActivity(PhoneNumList.class,
				new Intent().putExtra("itemid", "3")).setup().get();
		Wait.until(() -> list.adapter != null, 10000);
		Object firstList = list.adapter;
		Gestures.pullDown(list.listView);
		Wait.until(() -> list.adapter != firstList, 10000);
		assertEquals("急救中心", text(list.adapter, 0, R.id.list_name));

		PhoneDetailListView detail = Robolectric.buildActivity(PhoneDetailListView.class,
				new Intent().putExtra("telephoneid", "401")).setup().get();
		Wait.until(() -> detail.adapter != null, 10000);
		Object firstDetail = detail.adapter;
		Gestures.pullDown(detail.listView);
		Wait.until(() -> detail.adapter != firstDetail, 10000);
		assertEquals("交警服务热线", detail.detailItem.getName());

		// The menu frame starts hidden, and only the back button's click shows it.
		View menu = host.findViewById(R.id.menu_fram);
		assertFalse(menu.isShown());
		host.findViewById(R.id.phone_backbtn).performClick();
		assertTrue(menu.isShown());
	}
}
