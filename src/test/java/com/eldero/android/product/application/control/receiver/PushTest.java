/*
 * Tests push registration at application start and how a push message broadcast turns into an
 * activity launch. The registration test resets MyApplication.appContext and reruns onCreate, then
 * reads the "issuccess" flag in the "jmport" preferences. push() sends the message action to this
 * package with a fixed title and content plus a custom_content JSON that names the entry by
 * titleid and resourceid.
 */
package com.eldero.android.product.application.control.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.eldero.android.platform.util.PreferenceHelper;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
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

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void registersAtStartAndAgainOnlyAfterAFailure() {
		// The application of this test, as at a fresh start.
		MyApplication.appContext = null;
		app.onCreate();
		PreferenceHelper prefs = new PreferenceHelper(app, "jmport");
		// Registration against the stub succeeds during onCreate and records true.
		assertTrue(prefs.getBoolean("issuccess", false));

		prefs.putBoolean("issuccess", false);// as a failed registration leaves it
		// With the flag false, initPush must register again and set it back to true.
		MyApplication.initPush();
		assertTrue(prefs.getBoolean("issuccess", false));
	}

	private void push(String customContent) {
		app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
				.putExtra("title", "要闻").putExtra("content", "社区服务中心开放时间调整").putExtra("custom_content", customContent));
	}

	@Test
	public void aMessageOpensItsEntryOverTheHomeScreen() {
		// titleid 101001 in resource 101 is an entry the stub knows.
		push("{\"titleid\":\"101001\",\"resourceid\":\"101\"}");
		// peek leaves the intent in place, so the following getNextStartedActivity can take it.
		Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(WrapFragmentActivity.class.getName(), intent.getComponent().getClassName());
		// Masking with both flags checks that each one is set without requiring that no other
		// flags are present.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
				intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		Bundle bundle = intent.getBundleExtra("bundle");
		assertEquals("com.eldero.android.product.application.control.activity.HomeSlideActivity", bundle.getString("tragetName"));
		// The title differs from the pushed content by its （1） suffix, which shows it was taken
		// from the stub's entry rather than from the message.
		assertEquals("社区服务中心开放时间调整（1）", ((InfoListEntity) bundle.getSerializable("listEntity")).getInfotitle());

		// Building the activity from the recorded intent shows the entry opens as an article web
		// view.
		WrapFragmentActivity entry = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
		assertEquals("ArticleWebViewFragment",
				entry.getSupportFragmentManager().findFragmentById(R.id.main_fram).getClass().getSimpleName());
	}

	@Test
	public void aMessageForNoKnownEntryOpensNothing() throws Exception {
		// An unknown titleid and a message with no custom_content must each be ignored.
		push("{\"titleid\":\"999999\",\"resourceid\":\"101\"}");
		push(null);
		// No event exists to wait for, so a fixed sleep lets background handling finish before the
		// looper is drained and the queue is checked.
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
