/*
 * Tests the settings screen: the cache size label and clearing, the social account binding list,
 * and the update check. Zero-filled files are written into AppConfig's image and data cache
 * folders before the activity is built, so its size calculation sees them. The update test swaps
 * the static AppConfig.appVersion and restores it in finally, so later tests see the value they
 * started with.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	/**
	 * Writes the given number of zero bytes. The folder must already exist, because
	 * FileOutputStream does not create it.
	 */
	private static void writeFile(String dir, String name, int bytes) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		out.write(new byte[bytes]);
		out.close();
	}

	@Test
	public void showsCacheSizeClearsItAndShowsTheNewSize() throws Exception {
		// 3 MB plus 512 KB gives 3.5 MB, which the label shows with two decimals as 3.50MB.
		writeFile(AppConfig.imageCacheDir, "a.png", 3 * 1024 * 1024);
		writeFile(AppConfig.dataCacheDir, "b.json", 512 * 1024);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		final TextView size = (TextView) activity.findViewById(R.id.setting_cache_size);
		Wait.until(() -> size.getText().length() > 0, 10000);
		assertEquals("3.50MB", size.getText().toString());

		activity.findViewById(R.id.setting_clear_cache).performClick();
		// After clearing, the size reads in KB with no decimals. The a.png check confirms the
		// files were deleted and not just the label reset.
		Wait.until(() -> "0KB".equals(size.getText().toString()), 10000);
		assertFalse(new File(AppConfig.imageCacheDir, "a.png").exists());
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsTheSocialAccountsWithTheirBinding() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.setting_bind_list);
		// Three accounts are listed; row 0 carries the first service's title and row 2 starts
		// unbound.
		assertEquals(3, list.getAdapter().getCount());
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.bindaccount_listitem_t1);
		TextView action = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.bindaccount_listitem_t2);
		assertEquals("新浪微博", title.getText().toString());
		assertEquals("绑定", action.getText().toString());

		// a tap binds QQ空间 and shows the account in its row, a second tap removes it
		android.view.View row = list.getChildAt(2);
		TextView shown = (TextView) row.findViewById(R.id.bindaccount_listitem_t2);
		TextView user = (TextView) row.findViewById(R.id.bindaccount_listitem_t3);
		list.performItemClick(row, 2, 2);
		// Binding finishes in the background, so the label change is awaited; the account text
		// then shows and the plus marker hides.
		Wait.until(() -> "取消绑定".equals(shown.getText().toString()), 10000);
		assertEquals(android.view.View.VISIBLE, user.getVisibility());
		assertEquals(android.view.View.GONE, row.findViewById(R.id.plusshow).getVisibility());
		list.performItemClick(row, 2, 2);
		// Unbinding is only idled, not awaited, because its update runs on the main looper.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("绑定", shown.getText().toString());
		assertEquals(android.view.View.GONE, user.getVisibility());
	}

	@Test
	public void checkUpdateSaysWhenTheAppIsCurrent() {
		String version = AppConfig.appVersion;
		// The screen's version label shows this value, and with it the update check ends in the
		// toast below.
		AppConfig.appVersion = "1.2";
		try {
			SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
			assertEquals("1.2", ((TextView) activity.findViewById(R.id.setting_version)).getText().toString());
			activity.findViewById(R.id.setting_check_update).performClick();
			Wait.until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
			// The latest dialog, opened during the check, must be closed once the answer arrives.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			AppConfig.appVersion = version;
		}
	}
}
