/*
 * Exercises the mailbox's read side against the stub server: the logged-in writer's paged letter
 * list, keyword search, the query screen that looks letters up by transaction number and query
 * code, the letter view with its reply, and evaluation of that reply. Helpers build each screen
 * from what it expects, seeding the "user" preferences for the list and the local submissions
 * database for the query screen. Started screens are taken from Robolectric's records and built by
 * hand, and asynchronous answers are awaited through Wait.until on a view or dialog state.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailSubmitEntity;
import com.eldero.android.product.components.interaction.leaderMail.model.MailAddress;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My letters, search, query by number and code, the letter with its reply, and its evaluation. */
@RunWith(RobolectricTestRunner.class)
public class LeaderMailQueryTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// The home fragment normally sets this static id when it opens; these tests start screens
		// directly, so they set it themselves, and being static it carries over between tests.
		AppConfig.mailSysId = "1";
	}

	/** LeaderMailList as the mailbox's list tile opens it for the logged-in user. */
	private static LeaderMailList myLetters(String password) {
		Context app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the list activity finds the stored login when it is
		// built; the same id and password also travel as intent extras.
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userId", "u1")
				.putString("loginId", "zhangsan").putString("loginPwd", password).commit();
		Intent intent = new Intent(app, LeaderMailList.class).putExtra("sysid", "1").putExtra("logid", "zhangsan")
				.putExtra("logpwd", password);
		LeaderMailList list = Robolectric.buildActivity(LeaderMailList.class, intent).setup().get();
		// The list view turns visible once the first answer is handled, even when it is empty, as
		// the wrong-password test relies on; before that listItems is not yet filled.
		Wait.until(() -> list.listView.getVisibility() == View.VISIBLE, 10000);
		return list;
	}

	private static MailAddress item(java.util.List items, int i) {
		return (MailAddress) items.get(i);
	}

	@Test
	public void myLettersArePagedAndOpenWithTheirReply() {
		LeaderMailList list = myLetters("123456");
		// The first page holds ten letters; the footer is the adapter's last position, and its
		// first child is the load-more control.
		assertEquals(10, list.listItems.size());
		// Tapping the list's footer loads the next page.
		ListAdapter adapter = list.listView.getAdapter();
		((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list.listView)).getChildAt(0).performClick();
		Wait.until(() -> list.listItems.size() > 10, 10000);
		// After the second page the oldest letter comes last, so pages are appended in
		// newest-first order.
		MailAddress oldest = item(list.listItems, list.listItems.size() - 1);
		assertEquals("20140001", oldest.getTransactId());
		for (Object o : list.listItems) {
			assertFalse("公共自行车租赁点增设".equals(((MailAddress) o).getTitle()));// another writer's letter
		}

		// The list has one header row, so with n letters position n is item n - 1, the oldest
		// letter just checked.
		list.listView.performItemClick(null, list.listItems.size(), 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		LeaderMailContent content = Robolectric.buildActivity(LeaderMailContent.class, open).setup().get();
		Wait.until(() -> content.webView.getVisibility() == View.VISIBLE, 10000);
		// The letter view renders through loadDataWithBaseURL, so the shadow's last data holds
		// both the letter and its reply text.
		String html = shadowOf(content.webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("关于老城区道路维修的建议") && html.contains("现已处理完毕"));
		content.evaluateButton.performClick();
		// The evaluate button passes the letter's number on as the "transactid" extra.
		assertEquals("20140001", shadowOf(content).getNextStartedActivity().getStringExtra("transactid"));
	}

	@Test
	public void wrongStoredPasswordShowsEmptyList() {
		LeaderMailList list = myLetters("bad");
		// A wrong stored password yields an empty list and a toast rather than an error screen.
		assertEquals(0, list.listItems.size());
		assertEquals("办件列表为空！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchFindsPublicLettersByKeyword() {
		LeaderMailList list = myLetters("123456");
		list.findViewById(R.id.search).performClick();
		// The search screen is started for a result, so it is read from
		// getNextStartedActivityForResult, not getNextStartedActivity.
		LeaderMailSearch search = Robolectric.buildActivity(LeaderMailSearch.class,
				shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
		search.searchInput.setText("");
		// An empty keyword is refused before any request, hence the immediate toast check.
		search.findViewById(R.id.chaxun).performClick();
		assertEquals("请输关入标题", ShadowToast.getTextOfLatestToast());

		// Two titles hold the keyword; one of those letters is private.
		search.searchInput.setText("建议");
		search.findViewById(R.id.chaxun).performClick();
		// The progress layout going GONE marks the end of a search, for hits and misses alike.
		Wait.until(() -> search.progressLayout.getVisibility() == View.GONE, 10000);
		assertEquals(1, search.results.size());
		assertEquals("关于老城区道路维修的建议", item(search.results, 0).getTitle());
		// Position 1 is the first result, the result list also having one header row.
		search.resultList.performItemClick(null, 1, 0);
		MailAddress entity = (MailAddress) shadowOf(search).getNextStartedActivity().getSerializableExtra("entity");
		assertEquals("20140001", entity.getTransactId());

		search.searchInput.setText("没有这样的标题");
		search.findViewById(R.id.chaxun).performClick();
		Wait.until(() -> search.progressLayout.getVisibility() == View.GONE, 10000);
		assertEquals(0, search.results.size());
		assertEquals("未能检索到任何信息", ShadowToast.getTextOfLatestToast());
	}

	private static LeaderMailChaxun queryScreen(String number, String code) throws Exception {
		LeaderMailSubmitEntity saved = new LeaderMailSubmitEntity();
		saved.setSubmitTransactno(number);
		saved.setSubmitQuerycode(code);
		// Storing one submission in "jmportal.db" gives the query screen's saved list exactly one
		// row to show.
		DbUtils.create(RuntimeEnvironment.getApplication(), "jmportal.db", 1, null).replace(saved);
		Intent intent = new Intent().putExtra("sysid", "1");
		return Robolectric.buildActivity(LeaderMailChaxun.class, intent).setup().get();
	}

	private static Intent query(LeaderMailChaxun chaxun) {
		chaxun.findViewById(R.id.chaxun).performClick();
		// A refused query starts nothing, so this returns null once the progress dialog has
		// closed.
		Wait.until(() -> !chaxun.progressDialog.isShowing(), 10000);
		return shadowOf(chaxun).getNextStartedActivity();
	}

	@Test
	public void storedSubmissionIsQueriedAndItsReplyEvaluated() throws Exception {
		LeaderMailChaxun chaxun = queryScreen("20140002", "209458");
		ListView saved = (ListView) chaxun.findViewById(R.id.leadermailbox_chaxunlist);
		assertEquals(1, saved.getAdapter().getCount());
		// Tapping a saved row fills both inputs from it; only the code is checked here, but the
		// query below relies on both.
		saved.performItemClick(null, 0, 0);
		assertEquals("209458", chaxun.queryCodeInput.getText().toString());

		Intent open = query(chaxun);
		// The "from" extra marks a letter opened through the query screen.
		assertEquals("chaxun", open.getStringExtra("from"));
		LeaderMailContent content = Robolectric.buildActivity(LeaderMailContent.class, open).setup().get();
		assertTrue(shadowOf(content.webView).getLastLoadDataWithBaseURL().data.contains("小区夜间施工噪音扰民"));
		content.evaluateButton.performClick();

		Intent evaluateIntent = shadowOf(content).getNextStartedActivity();
		LeaderMailEvaluate evaluate = Robolectric.buildActivity(LeaderMailEvaluate.class, evaluateIntent).setup().get();
		assertEquals("20140002", ((TextView) evaluate.findViewById(R.id.bianhao)).getText().toString());
		evaluate.findViewById(R.id.tijiao).performClick();
		// Submitting with no grade chosen is refused locally, before any request.
		assertEquals("您还没有评价，无法提交", ShadowToast.getTextOfLatestToast());
		// The second radio button stands for grade 2, which the repeated query later finds in the
		// letter's HTML.
		evaluate.radioButton2.performClick();
		evaluate.findViewById(R.id.tijiao).performClick();
		Wait.until(evaluate::isFinishing, 10000);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// The server keeps the grade with the letter.
		assertTrue(shadowOf(Robolectric.buildActivity(LeaderMailContent.class, query(chaxun)).setup().get().webView)
				.getLastLoadDataWithBaseURL().data.contains("评价：2"));

		// A long press deletes the stored submission.
		saved.getOnItemLongClickListener().onItemLongClick(saved, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the deletion the positive button queued; the saved list is
		// then empty.
		shadowOf(getMainLooper()).idle();
		assertEquals(0, saved.getAdapter().getCount());
	}

	@Test
	public void unknownPairAndUnansweredLetterAreRefused() throws Exception {
		// The stored entry is not tapped, so both inputs start empty and the first click is
		// refused without a request.
		LeaderMailChaxun chaxun = queryScreen("20140003", "314187");
		chaxun.findViewById(R.id.chaxun).performClick();
		assertEquals("请输入受理编号和查询码！", ShadowToast.getTextOfLatestToast());
		chaxun.mailNumberInput.setText("20140003");
		chaxun.queryCodeInput.setText("000000");
		// A wrong code for an existing number starts no screen and shows a not-found toast.
		assertEquals(null, query(chaxun));
		assertEquals("未查询到办件信息", ShadowToast.getTextOfLatestToast());

		// Letter 20140003 has no reply yet, so it cannot be evaluated.
		chaxun.queryCodeInput.setText("314187");
		Intent open = query(chaxun);
		LeaderMailContent content = Robolectric.buildActivity(LeaderMailContent.class, open).setup().get();
		content.evaluateButton.performClick();
		LeaderMailEvaluate evaluate = Robolectric.buildActivity(LeaderMailEvaluate.class,
				shadowOf(content).getNextStartedActivity()).setup().get();
		evaluate.radioButton1.performClick();
		evaluate.findViewById(R.id.tijiao).performClick();
		Wait.until(() -> "该信件尚未答复，暂不能评价".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// A refused evaluation leaves the screen open for another try.
		assertFalse(evaluate.isFinishing());
	}
}
