/*
 * Robolectric tests drive the subscription screens against the stub server: the user's own
 * subscription list with its long-press pin and cancel dialog, and the catalogue screen that adds
 * a subscription. Each test starts the stub server and gives the app a device id of its own, so
 * subscriptions one test changes on the server do not reach another. The helpers unwrap the
 * pull-to-refresh list's adapter to reach the entity rows. The list loads from the server off the
 * main thread, so the tests poll list counts with Wait.until rather than asserting straight after
 * a call.
 */
package com.eldero.android.product.components.base.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;
import com.lidroid.xutils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

	@Before
	public void startServer() throws Exception {
		// The server has to be running before any activity is built, because setup() begins the
		// first load at once.
		StubServer.start();
		// System.nanoTime() differs from test to test, so the two rows that each test waits for at
		// the start are what the server lists for a device with no history.
		AppConfig.deviceId = "device-" + System.nanoTime();// a device the server has not seen
	}

	/**
	 * SingleLayoutListView's adapter is a HeaderViewListAdapter. The wrapped adapter indexes only
	 * the entity rows, from 0, with no header offset.
	 */
	static ListAdapter rows(SingleLayoutListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Reads the name of data row i, counted from 0 in the wrapped adapter.
	 */
	static String name(SingleLayoutListView list, int i) {
		return ((SubscribeEntity) rows(list).getItem(i)).getResourceName();
	}

	/**
	 * The array hands back the activity along with the list it holds. setup() runs the activity
	 * through create, start and resume, so its first request is already under way when this
	 * returns.
	 */
	static SingleLayoutListView openMine(SubscribeMyListActivity[] out) {
		out[0] = Robolectric.buildActivity(SubscribeMyListActivity.class).setup().get();
		return (SingleLayoutListView) out[0].findViewById(R.id.my_subscribe_info_list);
	}

	@Test
	public void mySubscriptionsRegisterListPinAndCancel() {
		SubscribeMyListActivity[] mine = new SubscribeMyListActivity[1];
		SingleLayoutListView list = openMine(mine);
		SubscribeMyListActivity activity = mine[0];
		// Wait.until polls the condition until it holds, with 10000 as the limit. The first load
		// must end with exactly two rows.
		Wait.until(() -> rows(list).getCount() == 2, 10000);
		assertEquals(android.view.View.GONE, activity.findViewById(R.id.nodata_layout).getVisibility());
		// The "subscribeRegister" flag in the "jmport" preferences is set by the time the list is
		// filled, so the new device was registered as part of that first load.
		assertTrue(activity.getSharedPreferences("jmport", 0).getBoolean("subscribeRegister", false));
		assertEquals("要闻", name(list, 0));

		// ListView positions count the header as position 0, so position 1 is data row 0. The
		// intent carries that row's column, with resource id 101.
		list.performItemClick(null, 1, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("classify", opened.getStringExtra("from"));
		assertEquals("101", ((ColumnEntity) opened.getSerializableExtra("classifyEntity")).getResourceId());

		// a long press pins the second row, which then comes first
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getWindow().findViewById(R.id.dialog_stick).performClick();
		// The new order is checked with no wait, so pinning reorders the list in place without
		// waiting for the server.
		assertEquals("通知公告", name(list, 0));

		// and another cancels it on the server
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_cancle).performClick();
		// Cancelling goes to the server, so the list shrinks only when the reply arrives.
		Wait.until(() -> rows(list).getCount() == 1, 10000);
		assertEquals("要闻", name(list, 0));

		// a second visit lists what the server keeps
		SingleLayoutListView again = openMine(mine);
		Wait.until(() -> rows(again).getCount() == 1, 10000);
	}

	@Test
	public void catalogueSubscribesAndTheChangeShowsInMine() {
		SubscribeMyListActivity[] mine = new SubscribeMyListActivity[1];
		SingleLayoutListView myList = openMine(mine);
		Wait.until(() -> rows(myList).getCount() == 2, 10000);
		// the catalogue keeps the classes and columns this screen fetched under the same flags:
		// it opens once they are stored, as a user's tap would come after them
		FlagManager flags = new FlagManager(mine[0], DbUtils.create(mine[0], "jmportal.db", 1, null));
		// getFlag returns "" until a flag is stored. The wait holds until both flags under "1"
		// with keys "8" and "9" have been written by this screen's load.
		Wait.until(() -> !"".equals(flags.getFlag("1", "8")) && !"".equals(flags.getFlag("1", "9")), 10000);

		// Robolectric records the started intent and does not launch it, so the catalogue is built
		// from the captured intent below.
		mine[0].findViewById(R.id.top_subscribe_btn).performClick();
		Intent intent = shadowOf(mine[0]).getNextStartedActivity();
		assertEquals(AppConfig.deviceId, intent.getStringExtra("loginid"));
		SubscribeListActivity catalogue = Robolectric.buildActivity(SubscribeListActivity.class, intent).setup().get();
		ListView classes = (ListView) catalogue.findViewById(R.id.subscribe_classify_listview);
		ListView columns = (ListView) catalogue.findViewById(R.id.subscribe_info_listview);
		// The left list holds two classes, and the right list holds the three columns of the class
		// shown first.
		Wait.until(() -> classes.getAdapter().getCount() == 2 && columns.getAdapter().getCount() == 3, 10000);

		// The catalogue uses a plain ListView with no header, so position 1 is the second class.
		classes.performItemClick(null, 1, 1);// 服务
		Wait.until(() -> columns.getAdapter().getCount() == 1, 10000);
		SubscribeEntity topic = (SubscribeEntity) columns.getAdapter().getItem(0);
		assertEquals("专题", topic.getResourceName());
		// The row view is built straight from the adapter so that its subscribe control can be
		// clicked. The listener that getView attaches acts on item 0.
		android.view.View row = columns.getAdapter().getView(0, null, columns);
		row.findViewById(R.id.subscribe_rl).performClick();
		// isSubscribed flips on the adapter's own item once the server accepts the subscription.
		Wait.until(() -> ((SubscribeEntity) columns.getAdapter().getItem(0)).isSubscribed(), 10000);

		// back in my subscriptions the new column is listed
		SingleLayoutListView list = openMine(mine);
		// Three rows means the two starting subscriptions plus the column just added.
		Wait.until(() -> rows(list).getCount() == 3, 10000);
	}
}
