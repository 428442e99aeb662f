/*
 * Drives the mailbox home fragment inside a bare index-frame activity and follows each tile into
 * the screen it starts: help, the department picker and letter form, and login with logout. Each
 * test starts the stub server and a fresh host, then opens the fragment through open(), which
 * waits for its view before any field is read. Started screens are caught with waitForStart() and
 * built by hand from the caught intent, because Robolectric records started activities rather than
 * running them. Login state lives in the "user" shared preferences, which a confirmed logout is
 * expected to clear.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Mailbox home (hosted in the index frame as FragmentFactory builds it), departments, login and logout. */
@RunWith(RobolectricTestRunner.class)
public class LeaderMailFragmentTest {

	/** The home screen: an index frame with its two menus. */
	public static class Home extends IndexFrameActivity {
		/**
		 * Both menu hooks return empty fragments so the index frame can be built without real
		 * menus.
		 */
		@Override
		public Fragment getLeftMenuFragment() {
			return new Fragment();
		}

		@Override
		public Fragment getRightMenuFragment() {
			return new Fragment();
		}
	}

	private Home home;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// setup() takes the host through create, start and resume, so switchContent in open() runs
		// on a visible activity.
		home = Robolectric.buildActivity(Home.class).setup().get();
	}

	/** Opens the mailbox as FragmentFactory.createFragmentByAction(1, hudongurl, ...) does. */
	private LeaderMailFragment open(String sysid) {
		Bundle bundle = new Bundle();
		bundle.putString("sysid", sysid);
		bundle.putString("title", "市长信箱");
		LeaderMailFragment fragment = new LeaderMailFragment();
		fragment.setArguments(bundle);
		home.switchContent(fragment);
		// Fields such as titleText are read only after getView() is non-null; the poll waits up to
		// 5000 ms.
		Wait.until(() -> fragment.getView() != null, 5000);
		return fragment;
	}

	private Intent waitForStart() {
		// A one-element array lets the lambda keep what it polled: getNextStartedActivity removes
		// the intent it returns, so calling it again afterwards would give null.
		Intent[] started = new Intent[1];
		Wait.until(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null, 10000);
		return started[0];
	}

	@Test
	public void homeShowsTilesAndKeepsMailboxId() {
		LeaderMailFragment fragment = open("1");
		assertEquals("市长信箱", fragment.titleText.getText().toString());
		assertTrue(fragment.writeLayout.isShown() && fragment.listLayout.isShown()
				&& fragment.searchLayout.isShown() && fragment.helpLayout.isShown());
		assertEquals("登  录", fragment.settingButton.getText().toString());
		// Opening the fragment is expected to copy its "sysid" argument into the static
		// AppConfig.mailSysId, which the other mailbox screens read.
		assertEquals("1", AppConfig.mailSysId);

		fragment.helpLayout.performClick();
		Intent help = waitForStart();
		assertEquals(LeaderMailHelp.class.getName(), help.getComponent().getClassName());
		LeaderMailHelp helpScreen = Robolectric.buildActivity(LeaderMailHelp.class, help).setup().get();
		helpScreen.findViewById(R.id.back).performClick();
		assertTrue(helpScreen.isFinishing());
	}

	@Test
	public void writeChoosesDepartmentThenOpensLetterWithIt() {
		open("1").writeLayout.performClick();
		Intent intent = waitForStart();
		assertEquals(LeaderMailXuanzebumen.class.getName(), intent.getComponent().getClassName());

		LeaderMailXuanzebumen picker = Robolectric.buildActivity(LeaderMailXuanzebumen.class, intent).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.consult_list);
		// Mailbox 1 is expected to list three departments; row 1 comes from getView with no
		// convert view and is then passed to performItemClick.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("城市管理局", ((TextView) row.findViewById(R.id.department_name)).getText().toString());

		list.performItemClick(row, 1, 1);
		// The picker starts the form synchronously, handing the chosen department's id and name on
		// as extras, so no wait is needed here.
		Intent write = shadowOf(picker).getNextStartedActivity();
		assertEquals(LeaderMailWrite.class.getName(), write.getComponent().getClassName());
		assertEquals("12", write.getStringExtra("groupId"));
		assertEquals("城市管理局", write.getStringExtra("groupName"));
	}

	@Test
	public void writeOpensLetterAtOnceWithoutDepartments() {
		// Mailbox 2 has no departments; mailbox 9 does not exist (the server answers an error).
		for (String sysid : new String[] { "2", "9" }) {
			// Each pass opens a fresh fragment on the same host; the previous intent was already
			// consumed, so the wait sees only the one this tap started.
			open(sysid).writeLayout.performClick();
			Intent intent = waitForStart();
			assertEquals(LeaderMailWrite.class.getName(), intent.getComponent().getClassName());
		}
	}

	@Test
	public void loginStoresUserAndLogoutClearsIt() {
		LeaderMailFragment fragment = open("1");
		fragment.settingButton.performClick();
		Intent intent = waitForStart();
		assertEquals(LeaderMailLogin.class.getName(), intent.getComponent().getClassName());

		LeaderMailLogin login = Robolectric.buildActivity(LeaderMailLogin.class, intent).setup().get();
		login.idInput.setText("zhangsan");
		// An empty password fails before any request, so its toast is asserted right after the
		// click.
		login.passwordInput.setText("");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());

		login.passwordInput.setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		// The valid pair is accepted asynchronously, so the test waits up to 10000 ms for the
		// screen to finish before reading the stored user values.
		Wait.until(login::isFinishing, 10000);
		SharedPreferences user = home.getSharedPreferences("user", Context.MODE_PRIVATE);
		assertEquals("u1", user.getString("userId", ""));
		assertEquals("zhangsan", user.getString("loginId", ""));
		assertEquals("张三", user.getString("userName", ""));

		// Logged in, the same button asks before logging out.
		fragment.settingButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the dialog's positive click queued, before the
		// preferences, userManager and button text are checked.
		shadowOf(getMainLooper()).idle();
		assertEquals("", user.getString("userId", ""));
		assertFalse(fragment.userManager.isLoggedIn());
		assertEquals("登  录", fragment.settingButton.getText().toString());
	}

	@Test
	public void wrongPasswordIsRefused() {
		// Built without an intent, the login screen must still work; a wrong password keeps it
		// open and stores no userId.
		LeaderMailLogin login = Robolectric.buildActivity(LeaderMailLogin.class).setup().get();
		login.idInput.setText("zhangsan");
		login.passwordInput.setText("654321");
		login.findViewById(R.id.login_btn).performClick();
		Wait.until(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(login.isFinishing());
		assertEquals("", login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userId", ""));
	}
}
