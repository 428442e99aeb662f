/*
 * Checks the feedback screen against the stub server: the list a guest sees and the list a stored
 * user sees, a submission that appears at the top and clears the input, and refusal of blank
 * content both by the screen and by the server. Each test builds Opinion fresh and waits for a
 * non-empty list before acting, because the list loads in the background. row() reads one text
 * field of a row through the adapter.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.application.cache.OpinionRequestCallback;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/**
	 * getView with no recycled view builds a new row, so the text comes from the adapter's data
	 * rather than from what is laid out.
	 */
	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void postsContentAndContactAndTheListThenShowsThem() {
		Opinion activity = Robolectric.buildActivity(Opinion.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.opinion_list);
		// A guest sees the guests' opinions, newest first.
		Wait.until(() -> list.getAdapter().getCount() > 0, 10000);
		// Recording the count first lets the wait below detect the new row as exactly one more.
		int before = list.getAdapter().getCount();
		assertEquals("游客", row(list, 0, R.id.opinionlist_item_title));

		// nanoTime makes the content unique, so the row checked at position 0 can only be this
		// submission.
		String content = "希望公交查询支持换乘 " + System.nanoTime();
		((EditText) activity.findViewById(R.id.opinion_content)).setText(content);
		((EditText) activity.findViewById(R.id.opinion_contact)).setText("13900000000");
		activity.findViewById(R.id.opinion_submit).performClick();
		Wait.until(() -> list.getAdapter().getCount() == before + 1, 10000);
		// The content row shows the text behind a two-character full-width space indent.
		assertEquals("　　" + content, row(list, 0, R.id.opinionlist_item_content));
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// A successful post empties the content box; the contact box is not checked.
		assertEquals("", ((EditText) activity.findViewById(R.id.opinion_content)).getText().toString());
	}

	@Test
	public void aSignedInUserSeesTheirOwnOpinions() {
		UserInfoEntity user = new UserInfoEntity();
		user.setUserId("demo@portal.net");
		user.setUserName("演示用户");
		user.setType("0");
		// Saving the user before building the activity makes the list load for that user, whose id
		// then appears in the title column instead of the guest label.
		new UserModel(RuntimeEnvironment.getApplication(), null).saveUserInfo(user);
		Opinion activity = Robolectric.buildActivity(Opinion.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.opinion_list);
		Wait.until(() -> list.getAdapter().getCount() > 0, 10000);
		assertEquals("demo@portal.net", row(list, 0, R.id.opinionlist_item_title));
		// The last row holds the oldest of this user's entries, since the list runs newest first.
		assertEquals("　　希望增加公交到站提醒。", row(list, list.getAdapter().getCount() - 1, R.id.opinionlist_item_content));
	}

	@Test
	public void emptyContentIsRefused() throws Exception {
		Opinion activity = Robolectric.buildActivity(Opinion.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.opinion_list);
		Wait.until(() -> list.getAdapter().getCount() > 0, 10000);
		int before = list.getAdapter().getCount();

		((EditText) activity.findViewById(R.id.opinion_content)).setText("   ");
		activity.findViewById(R.id.opinion_submit).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

		// The server refuses it too, and its reason is shown.
		new OpinionRequestCallback(activity, new android.os.Handler()).submitOpinion("", "", "");
		Wait.until(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// Reloading and draining the looper then shows that neither refused submission was stored.
		activity.loadList();
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(before, list.getAdapter().getCount());
	}
}
