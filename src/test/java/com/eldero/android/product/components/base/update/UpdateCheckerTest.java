/*
 * Tests the update check that the settings screen starts, with a stub server whose reply depends
 * on the static AppConfig.appVersion and AppConfig.appId. A version between the oldest and newest
 * served gets an optional update, and accepting it downloads the package and opens the installer.
 * A version below the oldest served gets a forced update, and an app id the server refuses shows a
 * toast. One test runs ApkDownloadTask on its own against a file the server does not have. The
 * static config fields live on across tests in one JVM, so setUp saves them and tearDown puts them
 * back.
 */
package com.eldero.android.product.components.base.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
	/**
	 * These hold AppConfig's values from before the test, so tests that change them cannot affect
	 * later tests.
	 */
	private String version;
	private String appId;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		version = AppConfig.appVersion;
		appId = AppConfig.appId;
	}

	@After
	public void tearDown() {
		AppConfig.appVersion = version;
		AppConfig.appId = appId;
	}

	/**
	 * Presses the settings screen's check button and waits until the update dialog appears, since
	 * the answer comes from the server.
	 */
	private static AlertDialog checkFromSettings(Activity activity) {
		activity.findViewById(com.eldero.lxzw.jmportal.activity.R.id.setting_check_update).performClick();
		Wait.until(() -> updateDialog() != null, 10000);
		return updateDialog();
	}

	/** The latest alert that is not the settings screen's progress dialog. */
	private static AlertDialog updateDialog() {
		// ProgressDialog is a subclass of AlertDialog, so the latest alert may be the "checking"
		// dialog. Returning null for it keeps checkFromSettings waiting for the real answer.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog instanceof ProgressDialog ? null : dialog;
	}

	@Test
	public void newerVersionOffersItAndAcceptingDownloadsAndOpensTheInstaller() {
		// 1.1 is below the served 1.2 but not below the oldest served version, so the update is
		// offered with a way to decline.
		AppConfig.appVersion = "1.1";
		Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		AlertDialog dialog = checkFromSettings(activity);
		assertEquals("新版本 1.2：频道更多，浏览更快。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));

		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Accepting starts the download. The test waits for the installer intent because the
		// download ends on another thread.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
		assertEquals(0, shadowOf(notifications).size());// the progress notification is gone

		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File apk = new File(installer.getData().getPath());
		// The package is saved under AppConfig.downloadDir with a fixed file name, and it is not
		// empty.
		assertEquals(new File(AppConfig.downloadDir, "weidoor_product.apk"), apk);
		assertTrue(apk.length() > 0);
	}

	@Test
	public void versionBelowTheOldestServedForcesTheUpdate() {
		// 0.9 is below the oldest version the server still serves, so the dialog only offers the
		// upgrade.
		AppConfig.appVersion = "0.9";
		Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		AlertDialog dialog = checkFromSettings(activity);
		assertEquals("当前版本已停止服务，请升级到 1.2 后使用。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// No way to decline.
		assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
	}

	@Test
	public void failedDownloadEndsWithoutTheInstaller() throws Exception {
		Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The task runs straight against a URL the stub server does not serve, with no dialog in
		// between.
		ApkDownloadTask task = new ApkDownloadTask(activity, "http://api.portal.example/Interface/download/missing.apk");
		task.execute();
		Wait.until(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED, 10000);
		// A failed download gives a null result, and no installer is started.
		assertNull(task.get());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void refusalFromTheServerIsShownOnlyForAbout() {
		// The stub server answers this app id with a refusal instead of version data.
		AppConfig.appId = "99";
		Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The check made at start, with null as its third argument, also meets the refusal.
		// Exactly one toast, and no update dialog, shows that only the check from the settings
		// button reports it.
		UpdateChecker.getInstance().checkUpdate("start", activity, null);
		activity.findViewById(com.eldero.lxzw.jmportal.activity.R.id.setting_check_update).performClick();
		Wait.until(() -> "站点不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(updateDialog());
	}
}
