/*
 * Tests account registration and the two-step phone registration against the stub server, with
 * screens opened by the login tests' intent. Each successful registration logs the user in,
 * finishes the screen, and opens the target the intent names. The phone test reads the codes the
 * server sent from its "user.sms" store, and it moves the main looper's clock forward to end the
 * resend countdown. The click timer is reset in setUp and again before a second quick submit, so
 * that click is not ignored.
 */
package com.eldero.android.product.components.base.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Account registration and the two phone registration steps, started as the login screens start
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		AppConfig.loginType = 0;
		resetClicks();
	}

	/**
	 * Sets ClickUtils' private static lastClickTime back to 0 through reflection, so the next
	 * click counts however soon it follows the last one.
	 */
	private static void resetClicks() throws Exception {
		Field last = ClickUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	/**
	 * Builds a registration screen with all four fields filled. Every user gets the same nickname,
	 * which the first test checks after login.
	 */
	private static UserCommonRegister fill(String email, String password, String confirm) {
		UserCommonRegister register = Robolectric.buildActivity(UserCommonRegister.class,
				UserLoginTest.loginIntent(UserCommonRegister.class)).setup().get();
		register.emailInput.setText(email);
		register.passwordInput.setText(password);
		register.confirmPasswordInput.setText(confirm);
		register.nicknameInput.setText("新用户");
		return register;
	}

	@Test
	public void accountRegistrationLogsIn() {
		// A fresh address each run keeps the server from refusing it as already registered.
		String email = "u" + System.nanoTime() + "@portal.net";
		final UserCommonRegister register = fill(email, "abc123", "abc123");
		assertTrue(register.submitButton.isEnabled());
		register.submitButton.performClick();
		Wait.until(() -> register.isFinishing(), 10000);

		UserInfoEntity user = new UserModel(register, null).getUserInfo();
		assertEquals(email, user.getUserId());
		assertEquals("新用户", user.getUserName());
		UserLoginTest.assertTargetOpened(register);
	}

	@Test
	public void accountRegistrationRefusals() {
		final UserCommonRegister register = fill("demo@portal.net", "abc123", "abc124");
		register.submitButton.performClick();
		assertEquals(register.getString(R.string.user_confirm_password_fail), ShadowToast.getTextOfLatestToast());

		register.confirmPasswordInput.setText("abc123");
		register.submitButton.performClick();
		Wait.until(() -> "用户名已被注册！".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(register.isFinishing());
	}

	/**
	 * The store holds one entry per code sent, with the phone at index 0 and the code at index 1.
	 * The loop keeps the last match, so after a resend it gives the newest code. It returns null
	 * if the phone has no entries.
	 */
	private static String lastCode(String phone) {
		List<String[]> sms = StubServer.store("user.sms");
		String code = null;
		for (String[] entry : sms) {
			if (entry[0].equals(phone)) {
				code = entry[1];
			}
		}
		return code;
	}

	@Test
	public void phoneRegistrationInTwoSteps() throws Exception {
		AppConfig.loginType = 1;
		// This makes an 11-digit number from "139" and the first 8 digits of nanoTime. For
		// example, a nanoTime of 123456789012 gives 13912345678.
		String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
		final UserPhoneRegisterOne one = Robolectric.buildActivity(UserPhoneRegisterOne.class,
				UserLoginTest.loginIntent(UserPhoneRegisterOne.class)).setup().get();
		// The number is typed as "139 12345678", and the next screen receives it without the
		// space.
		one.phoneInput.setText(phone.substring(0, 3) + " " + phone.substring(3));
		assertTrue(one.sendCodeButton.isEnabled());
		one.sendCodeButton.performClick();
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the lambda stores it when it
		// first appears.
		Wait.until(() -> (next[0] = shadowOf(one).getNextStartedActivity()) != null, 10000);
		assertEquals(phone, next[0].getStringExtra("phone"));
		assertEquals(UserLoginTest.TARGET, next[0].getStringExtra("tragetName"));

		final UserPhoneRegisterSecond two = Robolectric.buildActivity(UserPhoneRegisterSecond.class, next[0]).setup().get();
		// Resend waits for the countdown.
		assertFalse(two.sendCodeButton.isEnabled());
		// Moving the main looper 61 seconds on runs the countdown's posted ticks to the end, and
		// the resend button turns back on.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertTrue(two.sendCodeButton.isEnabled());
		final String first = lastCode(phone);
		two.sendCodeButton.performClick();
		// The resend is done when the server holds a new code, the countdown has restarted and the
		// progress dialog has closed.
		Wait.until(() -> !first.equals(lastCode(phone)) && !two.sendCodeButton.isEnabled()
				&& !two.progressDialog.isShowing(), 10000);

		String code = lastCode(phone);
		// Swapping the first digit makes a code that always differs: "4821" becomes "9821", and
		// "9821" becomes "0821".
		two.codeInput.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
		two.passwordInput.setText("pw1234");
		two.confirmPasswordInput.setText("pw1234");
		two.submitButton.performClick();
		Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);

		// The second submit comes right after the first, so the click timer is cleared or the
		// click would be dropped.
		resetClicks();
		two.codeInput.setText(code);
		two.submitButton.performClick();
		Wait.until(() -> two.isFinishing(), 10000);
		assertEquals(phone, new UserModel(two, null).getUserInfo().getUserId());
		// Registration finishes the first step's screen too, not only the second.
		assertTrue(one.isFinishing());
		UserLoginTest.assertTargetOpened(two);
	}
}
