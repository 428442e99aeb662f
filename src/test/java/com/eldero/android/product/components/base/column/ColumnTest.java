/*
 * Robolectric tests for the column screens hosted in WrapFragmentActivity: a channel grid, channel
 * tabs and a multi-level category list, all fed by the stub server. open launches the host with an
 * int "type" and a bundle built by channel. find searches a view tree for the first view of a
 * class, and tap clicks a list's first row after a pause. A second visit to the grid also checks
 * that stored columns are shown again.
 */
package com.eldero.android.product.components.base.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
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
public class ColumnTest {

	/**
	 * Starts the stub server before each test, so every screen here has data to load.
	 */
	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** WrapFragmentActivity with a type and the bundle the app's launchers put in it. */
	static WrapFragmentActivity open(int type, Bundle bundle) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("type", type).putExtra("bundle", bundle);
		return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
	}

	/**
	 * Carries the channel id and its title under the keys the screens are launched with.
	 */
	static Bundle channel(String id, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("channelId", id);
		bundle.putString("title", title);
		return bundle;
	}

	/**
	 * Searches depth-first and checks the root before its children, taking children in index
	 * order. The first match wins. A leaf that is not of the type, or a tree with no match, gives
	 * null.
	 */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps a list's first row, past the app's double-tap guard. */
	static void tap(ListView list) throws InterruptedException {
		// 600 ms of real time passes before each tap, so consecutive taps in one test are always
		// at least that far apart.
		Thread.sleep(600);
		// This list has no header wrapper, so position 0 is the first column row.
		list.performItemClick(null, 0, 0);
	}

	@Test
	public void channelGridShowsTheColumnsAndOpensOne() {
		WrapFragmentActivity activity = open(1, channel("1", "本地"));
		GridView grid = find(activity.findViewById(R.id.main_fram), GridView.class);
		// Channel 1 has seven columns on the stub. The test waits for all of them before reading
		// the first cell.
		Wait.until(() -> grid.getAdapter().getCount() == 7, 10000);
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("要闻", ((TextView) first.findViewById(R.id.item_name)).getText().toString());

		// Position 4 is the fifth column. The stub gives it resource id "11", and it opens with
		// the same "from"/"classifyEntity" extras the card and list tests build by hand.
		grid.performItemClick(first, 4, 4);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("classify", next.getStringExtra("from"));
		assertEquals("11", ((ColumnEntity) next.getSerializableExtra("classifyEntity")).getResourceId());

		// a second visit shows the stored columns before the server answers
		WrapFragmentActivity again = open(1, channel("1", "本地"));
		GridView stored = find(again.findViewById(R.id.main_fram), GridView.class);
		Wait.until(() -> stored.getAdapter().getCount() == 7, 10000);
	}

	@Test
	public void unknownChannelShowsTheServerMessageAndNoData() {
		WrapFragmentActivity activity = open(1, channel("99", "无"));
		// Channel 99 is unknown to the stub. The server's message is shown as a toast.
		Wait.until(() -> "栏目不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// After the error the grid's adapter stays empty rather than keeping any columns.
		assertEquals(0, find(activity.findViewById(R.id.main_fram), GridView.class).getAdapter().getCount());
	}

	@Test
	public void channelTabsBuildAPagePerColumn() {
		WrapFragmentActivity activity = open(3, channel("2", "两栏"));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Channel 2 has two columns, so the pager gets one page per column. The page titles are
		// the column names, and index 1 is the second column.
		Wait.until(() -> pager.getAdapter().getCount() == 2, 10000);
		assertEquals("通知公告", pager.getAdapter().getPageTitle(1).toString());
		// A page's ListView only exists once that page's fragment has built its view, hence the
		// second wait.
		Wait.until(() -> find(pager, ListView.class) != null, 10000);
	}

	@Test
	public void categoryTreeWalksThreeLevelsDownAndBackUp() throws InterruptedException {
		// A root column with resource type "1" opens the multi-level classify list instead of an
		// entry list.
		ColumnEntity root = new ColumnEntity();
		root.setResourceId("11");
		root.setResourceName("办事分类");
		root.setResourceType("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("from", "classify").putExtra("classifyEntity", root);
		WrapFragmentActivity activity = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.classify_mult_list);
		// The adapter is null until the first level arrives, so it is checked before its count.
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);

		tap(list);// 个人办事 -> 证件办理
		assertEquals(1, list.getAdapter().getCount());
		tap(list);// 证件办理 -> 通知公告, the third level
		assertEquals("通知公告", ((ColumnEntity) list.getAdapter().getItem(0)).getResourceName());
		tap(list);// a leaf opens its list
		// A leaf does not change the list; it starts a new screen for column 102.
		Intent leaf = shadowOf(activity).getNextStartedActivity();
		assertNotNull(leaf);
		assertEquals("102", ((ColumnEntity) leaf.getSerializableExtra("classifyEntity")).getResourceId());

		// The first back goes from the third level to the second, and the second back restores the
		// two top-level entries. A back at the top level finishes the activity.
		activity.findViewById(R.id.top_back_btn).performClick();
		activity.findViewById(R.id.top_back_btn).performClick();
		assertEquals(2, list.getAdapter().getCount());
		activity.findViewById(R.id.top_back_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
