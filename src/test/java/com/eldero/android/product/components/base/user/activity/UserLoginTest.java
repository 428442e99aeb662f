/*
 * Tests the account, phone and social login screens against the stub server, each opened with the
 * intent the report list uses. A successful login finishes the screen, so tests wait on
 * isFinishing and then read the stored user back through UserModel. assertTargetOpened checks that
 * the screen started the named target with the bundle it was given. AppConfig.loginType and
 * ClickUtils' static lastClickTime are reset before each test because both are static and outlive
 * a test. The intent and assert helpers are package-level so that the registration tests can reuse
 * them.
 */
package com.eldero.android.product.components.base.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Account, phone and social login, opened as the report list opens them: with the send screen
 * as target and the categories in the target bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

	/**
	 * The target is passed as a class name string, and the login screens start it by that name.
	 */
	static final String TARGET = "com.eldero.android.product.components.interaction.report.activity.ReportSendActivity";

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// loginType is static and some tests set it to 1 or 2, so it goes back to 0 here.
		AppConfig.loginType = 0;
		// lastClickTime is private and static, so it is cleared through reflection. This way the
		// first click of a test is not measured against a click from an earlier test.
		Field last = ClickUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	/**
	 * The extra keys are spelled exactly as the screens read them. The screen class is a
	 * parameter, so the registration screens get the same intent.
	 */
	static Intent loginIntent(Class<?> screen) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("tragetName", TARGET);
		Bundle bundle = new Bundle();
		// An empty list is enough. The screens only pass the bundle on, and assertTargetOpened
		// checks only that "sortList" arrived.
		bundle.putSerializable("sortList", new ArrayList<Object>());
		intent.putExtra("tragetBundle", bundle);
		return intent;
	}

	/** The target screen was opened with the bundle the login screen was given. */
	static void assertTargetOpened(android.app.Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TARGET, next.getComponent().getClassName());
		assertNotNull(next.getBundleExtra("tragetBundle").getSerializable("sortList"));
	}

	@Test
	public void accountLoginStoresUserAndOpensTarget() {
		final UserCommonLogin login = Robolectric.buildActivity(UserCommonLogin.class, loginIntent(UserCommonLogin.class)).setup().get();
		login.accountInput.setText("demo@portal.net");
		login.passwordInput.setText("123456");
		login.loginButton.performClick();
		// The screen finishes only after the server accepts, so this wait covers the round trip.
		Wait.until(() -> login.isFinishing(), 10000);

		// A UserModel built with a null second argument serves here only to read back the stored
		// user.
		UserInfoEntity user = new UserModel(login, null).getUserInfo();
		assertEquals("demo@portal.net", user.getUserId());
		assertEquals("演示用户", user.getUserName());
		assertTargetOpened(login);
	}

	@Test
	public void accountLoginRefusesMalformedEmailAndWrongPassword() {
		final UserCommonLogin login = Robolectric.buildActivity(UserCommonLogin.class, loginIntent(UserCommonLogin.class)).setup().get();
		// An address with no "@" is refused on the device, before any request, so the toast is
		// checked without waiting.
		login.accountInput.setText("demo-at-portal");
		login.passwordInput.setText("123456");
		login.loginButton.performClick();
		assertEquals(login.getString(R.string.user_email_error), ShadowToast.getTextOfLatestToast());

		login.accountInput.setText("demo@portal.net");
		login.passwordInput.setText("654321");
		login.loginButton.performClick();
		// The wrong password is caught by the server, so the toast arrives later and the screen
		// stays open.
		Wait.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(login.isFinishing());
		// getUserInfo returns null because the refused login stored no user.
		assertNull(new UserModel(login, null).getUserInfo());
	}

	@Test
	public void emptyFieldDisablesLogin() {
		UserCommonLogin login = Robolectric.buildActivity(UserCommonLogin.class, loginIntent(UserCommonLogin.class)).setup().get();
		login.accountInput.setText("demo@portal.net");
		login.passwordInput.setText("1");
		// The login button is enabled only while both fields hold text, and clearing either field
		// disables it again.
		assertEquals(true, login.loginButton.isEnabled());
		login.passwordInput.setText("");
		assertFalse(login.loginButton.isEnabled());
	}

	@Test
	public void phoneLoginStoresPhoneUser() {
		AppConfig.loginType = 1;
		final UserPhoneLogin login = Robolectric.buildActivity(UserPhoneLogin.class, loginIntent(UserPhoneLogin.class)).setup().get();
		// The number is typed with spaces, and the stored id has them removed: "138 0013 8000"
		// becomes "13800138000". Phone users are stored with type "1".
		login.accountInput.setText("138 0013 8000");
		login.passwordInput.setText("123456");
		login.loginButton.performClick();
		Wait.until(() -> login.isFinishing(), 10000);

		UserInfoEntity user = new UserModel(login, null).getUserInfo();
		assertEquals("13800138000", user.getUserId());
		assertEquals("1", user.getType());
		assertTargetOpened(login);
	}

	@Test
	public void socialLoginRegistersAndLogsIn() {
		AppConfig.loginType = 2;
		// A fresh account each run means the social login always finds a new user and so registers
		// before it logs in.
		String account = "weibo" + System.nanoTime();
		// The stub reads the shared user from this system property as comma-separated fields: the
		// account, then the display name.
		System.setProperty("stub.share.user", account + ",微博网友,");
		final UserSocialLogin login = Robolectric.buildActivity(UserSocialLogin.class, loginIntent(UserSocialLogin.class)).setup().get();
		login.findViewById(R.id.user_login_sina).performClick();
		Wait.until(() -> login.isFinishing(), 10000);

		UserInfoEntity user = new UserModel(login, null).getUserInfo();
		// Social users are stored as "SinaWeibo_" plus the account, with type "3".
		assertEquals("SinaWeibo_" + account, user.getUserId());
		assertEquals("3", user.getType());
		assertEquals("微博网友", user.getUserName());
		assertTargetOpened(login);
	}
}
