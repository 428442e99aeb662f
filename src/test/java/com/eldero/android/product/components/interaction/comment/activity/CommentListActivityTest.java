/*
 * Tests the comment list against the stub server: it pages, refreshes, recovers from a failed
 * load, and posts new comments through a dialog that filters its input. Loads run off the main
 * thread, so tests poll the activity's comments list. One test points the shared API config at a
 * URL the server does not serve, and it restores the URL in a finally block because that config
 * object is shared by later tests. After a post, the comment count is read back through
 * PariseController to show that the server counted it.
 */
package com.eldero.android.product.components.interaction.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.interaction.comment.service.CommentInfo;
import com.eldero.android.product.components.interaction.model.InteractionStats;
import com.eldero.android.product.components.interaction.model.PariseController;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The comment list as the article screen opens it (titleid, resourceid, ctype "1").
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// lastClickTime is cleared so each test's first submit is not throttled by a click from an
		// earlier test.
		Field last = ClickUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	/**
	 * Opens the list with the extras the article screen uses. Only the title id changes between
	 * tests.
	 */
	private static CommentListActivity open(String titleId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class);
		intent.putExtra("titleid", titleId);
		intent.putExtra("resourceid", "11");
		intent.putExtra("ctype", "1");
		return Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
	}

	/**
	 * The list's adapter counts header views in its positions, so the header count is added to
	 * reach data row "position".
	 */
	private static String rowText(CommentListActivity activity, int position, int id) {
		View row = activity.listView.getAdapter().getView(position + activity.listView.getHeaderViewsCount(), null, activity.listView);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsRefreshesAndLoadsMore() {
		final CommentListActivity activity = open("1001");
		// The first page holds 10 comments, newest first. Comment 13 is at the top.
		Wait.until(() -> activity.comments.size() == 10, 10000);
		assertEquals("文章评论13", rowText(activity, 0, R.id.comment_item_content));
		assertEquals("读者13", rowText(activity, 0, R.id.comment_item_name));
		// The fourth comment shows the guest label in place of a reader name.
		assertEquals("游客", rowText(activity, 3, R.id.comment_item_name));

		// Load more appends the remaining 3 comments, for 13 in all, and the oldest, comment 1,
		// ends up last.
		activity.loadMoreListener.onLoadMore();
		Wait.until(() -> activity.comments.size() == 13, 10000);
		assertEquals("文章评论1", ((CommentInfo) activity.comments.get(12)).getContext());

		// Refresh replaces the list with the first page, so the count falls back to 10 instead of
		// growing.
		activity.refreshListener.onRefresh();
		Wait.until(() -> activity.comments.size() == 10, 10000);
	}

	@Test
	public void failedLoadMoreOffersRetry() throws Exception {
		final CommentListActivity activity = open("1001");
		Wait.until(() -> activity.comments.size() == 10, 10000);
		// dataSourceConfig is a private field of the ApiUrls singleton and is read through
		// reflection. Changing commentListUrl on it changes the URL the next load uses.
		Field configField = ApiUrls.class.getDeclaredField("dataSourceConfig");
		configField.setAccessible(true);
		AppConfig config = (AppConfig) configField.get(ApiUrls.getInstance());
		String url = config.commentListUrl;
		config.commentListUrl = "http://api.portal.example/Interface/noSuchList.jsp";
		try {
			activity.loadMoreListener.onLoadMore();
			// The list's private loadFailed flag is set when a load fails. The lambda wraps
			// IllegalAccessException in an AssertionError because Wait.until's condition cannot
			// throw checked exceptions.
			Field failed = SingleLayoutListView.class.getDeclaredField("loadFailed");
			failed.setAccessible(true);
			Wait.until(() -> {
				try {
					return failed.getBoolean(activity.listView);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}, 10000);
		} finally {
			config.commentListUrl = url;
		}
		// The failed page leaves the 10 comments already loaded as they were.
		assertEquals(10, activity.comments.size());
	}

	@Test
	public void writtenCommentShowsAndIsCounted() {
		// A title id that has never been used has no comments, so the no-data view shows first.
		final String titleId = "t" + System.nanoTime();
		final CommentListActivity activity = open(titleId);
		Wait.until(() -> activity.noDataLayout.getVisibility() == View.VISIBLE, 10000);

		activity.findViewById(R.id.comment_write_linear).performClick();
		EditText edit = (EditText) activity.commentDialog.findViewById(R.id.comment_edit);
		edit.setText("写得好");
		// The counter shows 140 minus the text length: 3 characters leave 137.
		assertEquals("还可以输入137字", ((TextView) activity.commentDialog.findViewById(R.id.change_text_num)).getText().toString());
		activity.commentDialog.findViewById(R.id.submit).performClick();
		// After a successful post the list reloads with the new comment, the dialog closes and the
		// no-data view hides.
		Wait.until(() -> activity.comments.size() == 1, 10000);
		assertEquals("写得好", ((CommentInfo) activity.comments.get(0)).getContext());
		assertFalse(activity.commentDialog.isShowing());
		assertEquals(View.GONE, activity.noDataLayout.getVisibility());

		final InteractionStats[] stats = new InteractionStats[1];
		// PariseController delivers its result as a message with what == statsRequest. The handler
		// stores it in the array so the wait can see it.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == PariseController.statsRequest) {
					stats[0] = (InteractionStats) msg.obj;
				}
			}
		};
		// The arguments match the list's title, resource id "11" and comment type 1, so the count
		// read back is this title's.
		new PariseController(activity, handler).fetchStats(titleId, "11", 1);
		Wait.until(() -> stats[0] != null, 10000);
		assertEquals("1", stats[0].getCommentNum());
	}

	@Test
	public void emptyAndEmojiCommentsAreRefused() {
		final CommentListActivity activity = open("1001");
		activity.findViewById(R.id.comment_write_linear).performClick();
		EditText edit = (EditText) activity.commentDialog.findViewById(R.id.comment_edit);
		// Submitting an empty comment is refused on the device with a toast.
		activity.commentDialog.findViewById(R.id.submit).performClick();
		assertEquals(activity.getString(R.string.comment_toast_one), ShadowToast.getTextOfLatestToast());

		edit.setText("好");
		// Each emoji is a surrogate pair. The edit's filter drops the whole append, shows a toast,
		// and keeps the dialog open.
		edit.getText().append("\uD83D\uDE00\uD83D\uDE00");
		assertEquals("好", edit.getText().toString());
		assertEquals(activity.getString(R.string.comment_nosupport_emoji), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.commentDialog.isShowing());
		// A paste over a selection is checked from where it starts.
		edit.setText("写得很好");
		edit.setSelection(0, 4);
		edit.getText().replace(0, 4, "不错");
		// Replacing the whole selection gives only the new text, with none of the old left behind.
		assertEquals("不错", edit.getText().toString());

		// The text is built as 150 copies of one character. The field keeps 140 of them, and the
		// counter reaches 0.
		edit.setText(new String(new char[150]).replace('\0', '长'));
		assertEquals(140, edit.length());
		assertEquals("还可以输入0字", ((TextView) activity.commentDialog.findViewById(R.id.change_text_num)).getText().toString());
	}
}
