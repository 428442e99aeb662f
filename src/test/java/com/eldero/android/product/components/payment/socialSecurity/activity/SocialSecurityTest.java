/*
 * Drives the social security lookup under Robolectric against the stub server. A search fills the
 * two fields through the helper shared with the public funds test. The screen then starts the
 * result activity asynchronously, and the test builds that activity from the captured intent to
 * read its text views. The second test covers the local empty-field check and a reply that finds
 * no insured person, where no result screen may start.
 */
package com.eldero.android.product.components.payment.socialSecurity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.eldero.android.product.components.payment.publicFunds.activity.PublicFundsTest;
import com.eldero.android.product.components.payment.socialSecurity.query.SocialSecurityParser;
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
public class SocialSecurityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/** The search screen, started by class name as the host starts it. */
	private SocialSecurityActivity openSearch() {
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
				SocialSecurityActivity.class.getName());
		return Robolectric.buildActivity(SocialSecurityActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void lookUpShowsThatPersonsInsurance() throws Exception {
		SocialSecurityActivity search = openSearch();
		PublicFundsTest.search(search, "李华", "110102199011250027");
		// The lookup answers asynchronously, so this polls up to ten seconds; peek leaves the
		// intent queued for the get call just below.
		Wait.until(() -> shadowOf(search).peekNextStartedActivity() != null, 10000);
		SocialSecurityResult result = Robolectric.buildActivity(SocialSecurityResult.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		assertEquals("信息来源:市社会保险基金管理局", text(result, R.id.source));
		assertEquals("李华", text(result, R.id.name));
		assertEquals("SB10203177", text(result, R.id.card));
		assertEquals("110102199011250027", text(result, R.id.sfz));
		assertEquals("市人民医院", text(result, R.id.dw));
		assertEquals("暂停缴费", text(result, R.id.state));
		assertEquals("09月份缴纳512.00元", text(result, R.id.yl));
		assertEquals("09月份缴纳10.24元", text(result, R.id.bear));
	}

	@Test
	public void anEmptyFieldOrAnUnknownPersonFindsNothing() throws Exception {
		SocialSecurityActivity search = openSearch();
		// A name of one space counts as unfilled, and the toast is asserted without waiting, so
		// this check runs right on the click.
		PublicFundsTest.search(search, " ", "110102199011250027");
		assertEquals("您还有项目未填写，请完成填写", ShadowToast.getTextOfLatestToast());

		// The ID number of someone else.
		PublicFundsTest.search(search, "李华", "110101198503120011");
		Wait.until(() -> "未能查询到相关数据".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// The parser keeps the server's own message in a static field, while the toast shows a
		// fixed text.
		assertEquals("未查询到该参保人员", SocialSecurityParser.errorMsg);
		// Draining the main looper first means the null check cannot pass just because a start was
		// still queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
