/*
 * Tests the public-fund lookup against stub accounts: the search form, the result screen, and the
 * account and loan history screens it opens. Each screen is built from the intent the previous one
 * started, read through next, so a test walks the same chain a user would. search is public and
 * shared with the social-security test. It sleeps first because the tap throttle would drop a
 * search tapped too soon after the last one.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.components.payment.Gestures;
import com.eldero.android.product.components.payment.publicFunds.data.LoanRecord;
import com.eldero.android.product.components.payment.publicFunds.data.PublicFundsEntityParser;
import com.eldero.android.product.components.payment.publicFunds.data.PublicFundsRecord;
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
public class PublicFundsTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/** The search screen, started by class name as the host starts it. */
	private PublicFundsSearchActivity openSearch() {
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
				PublicFundsSearchActivity.class.getName());
		return Robolectric.buildActivity(PublicFundsSearchActivity.class, intent).setup().get();
	}

	/** Fills the two fields and taps search; the social-security screen has the same ones. */
	public static void search(Activity activity, String account, String password) throws InterruptedException {
		Thread.sleep(600);// ClickUtils drops a tap within 500 ms of the one before
		// Robolectric's activity reports no focus of its own; on a device the field has it.
		shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.account));
		((EditText) activity.findViewById(R.id.account)).setText(account);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		// Refused input shows a toast at once, while accepted input starts the result screen only
		// after the server replies, which next waits for.
		activity.findViewById(R.id.search).performClick();
	}

	/** The next activity the given one starts, once it has started one. */
	private Intent next(Activity activity) {
		// peek leaves the intent queued until the wait succeeds, and get then removes it so the
		// next call sees the following start.
		Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
		return shadowOf(activity).getNextStartedActivity();
	}

	private PublicFundsSearchResult lookUp(String account, String password) throws InterruptedException {
		PublicFundsSearchActivity search = openSearch();
		search(search, account, password);
		// The result screen is built from the started intent, so it gets whatever extras the
		// search put in.
		return Robolectric.buildActivity(PublicFundsSearchResult.class, next(search)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) {
		Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	@Test
	public void lookUpShowsThatAccountsFundAndLoan() throws Exception {
		PublicFundsSearchResult result = lookUp("6200101", "123456");
		assertEquals("信息来源:市住房公积金管理中心", text(result, R.id.source));
		assertEquals("张明", text(result, R.id.name));
		assertEquals("110101198503120011", text(result, R.id.sfz));
		assertEquals("账户余额17430.50元", text(result, R.id.zh));
		assertEquals("本金余额184520.00元", text(result, R.id.dk));

		// A second account in the same test shows that each lookup returns that account's own
		// data.
		result = lookUp("6200102", "654321");
		assertEquals("李华", text(result, R.id.name));
		assertEquals("账户余额7780.00元", text(result, R.id.zh));
	}

	@Test
	public void anEmptyFieldIsRefused() throws Exception {
		PublicFundsSearchActivity search = openSearch();
		// A password of only spaces counts as empty.
		search(search, "6200101", "   ");
		assertEquals("您还有项目未填写，请完成填写", ShadowToast.getTextOfLatestToast());
		search(search, "", "123456");
		// The second refusal adds a second toast, two in all.
		assertEquals(2, ShadowToast.shownToastCount());
		// Waiting and then running pending main-thread work lets any delayed start happen before
		// the check that none did.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void aWrongPasswordGetsTheServersFailure() throws Exception {
		PublicFundsSearchActivity search = openSearch();
		search(search, "6200101", "654321");
		waitForToast("未能查询到相关数据");
		// The parser keeps the server's failure message in a static field, while the screen shows
		// its own generic toast.
		assertEquals("账号或密码错误", PublicFundsEntityParser.errorMsg);
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void accountHistoryPullFetchesOnlyNewerRecords() throws Exception {
		PublicFundsSearchResult result = lookUp("6200101", "123456");
		result.findViewById(R.id.pfa_layout).performClick();
		AccountQueryActivity history = Robolectric.buildActivity(AccountQueryActivity.class, next(result)).setup().get();
		// The adapter is created once the first reply arrives and is null before then.
		Wait.until(() -> history.adapter != null, 10000);
		assertEquals(10, history.adapter.getCount());
		assertEquals("信息来源:市住房公积金管理中心", history.sourceView.getText().toString());
		assertEquals("6200101", history.accountView.getText().toString());
		assertEquals("17430.50元", history.balanceView.getText().toString());

		// A pull-down asks for records newer than those shown. The two new ones are added after
		// the first ten, so the IDs run 1 to 12 in order.
		Gestures.pullDown(history.listView);
		Wait.until(() -> history.adapter.getCount() == 12, 10000);
		for (int i = 0; i < 12; i++) {
			assertEquals(String.valueOf(i + 1), ((PublicFundsRecord) history.accountItems.get(i)).getInfoId());
		}
		assertEquals("部分提取", ((PublicFundsRecord) history.adapter.getItem(11)).getBusiness());
		// The refresh header closes once the reply is shown.
		assertEquals("下拉刷新", history.listView.refreshHint.getText().toString());

		// Nothing newer: the rows stay as they are.
		Gestures.pullDown(history.listView);
		// Right after the gesture the header shows the refreshing state, and it returns to the
		// idle hint when the empty reply arrives.
		assertEquals("正在刷新...", history.listView.refreshHint.getText().toString());
		Wait.until(() -> "下拉刷新".equals(history.listView.refreshHint.getText().toString()), 10000);
		// With nothing newer, no rows are added.
		assertEquals(12, history.accountItems.size());
	}

	@Test
	public void loanHistoryPullFetchesOnlyNewerRepayments() throws Exception {
		PublicFundsSearchResult result = lookUp("6200101", "123456");
		result.findViewById(R.id.loan_layout).performClick();
		LoanQueryActivity loan = Robolectric.buildActivity(LoanQueryActivity.class, next(result)).setup().get();
		Wait.until(() -> loan.adapter != null, 10000);
		assertEquals(10, loan.adapter.getCount());
		assertEquals("300000.00元", loan.loanAmountView.getText().toString());
		assertEquals("2038-06-30", loan.deadlineView.getText().toString());
		assertEquals("184520.00元", loan.principalView.getText().toString());
		assertEquals("2026-11-20", loan.lastRepayView.getText().toString());

		Gestures.pullDown(loan.listView);
		// Two newer repayments join the ten, and the last one added is period 48.
		Wait.until(() -> loan.adapter.getCount() == 12, 10000);
		assertEquals("第48期", ((LoanRecord) loan.loanItems.get(11)).getNper());
		assertEquals("下拉刷新", loan.listView.refreshHint.getText().toString());
	}

	@Test
	public void anAccountWithoutLoanHasNoRepayments() throws Exception {
		PublicFundsSearchResult result = lookUp("6200102", "654321");
		result.findViewById(R.id.loan_layout).performClick();
		LoanQueryActivity loan = Robolectric.buildActivity(LoanQueryActivity.class, next(result)).setup().get();
		// An account with no loan gets the no-data toast; the list stays empty and no adapter is
		// created.
		waitForToast("未能查询到相关数据");
		assertEquals(0, loan.loanItems.size());
		assertNull(loan.adapter);
	}
}
