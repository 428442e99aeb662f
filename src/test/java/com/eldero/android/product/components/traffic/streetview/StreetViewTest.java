/*
 * Robolectric tests for the street-view entry opened from news row 101028 in WrapFragmentActivity.
 * When online, the layout gets one full-height panorama view showing the entry's coordinates, and
 * the entry is marked read; back then finishes with result code 33 and 'readok'. When offline, the
 * layout stays empty, the bad_net toast shows and the entry stays unread.
 */
package com.eldero.android.product.components.traffic.streetview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infolist.InfoListTest;
import com.eldero.lxzw.jmportal.activity.R;
import com.eldero.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {

	@Before
	public void startServer() throws Exception {
		// Runs before every test, so the entry's screen finds the server up when it loads.
		StubServer.start();
	}

	/** Opens the street-view entry (poitype 3) by a tap on its row in 要闻. */
	private static WrapFragmentActivity open(Intent intent) {
		// No looper idle here; layout() idles before it reads any view.
		return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
	}

	private static InfoListEntity entry(WrapFragmentActivity activity) {
		// Reads the entry back from the fragment's arguments so its read flag can be checked.
		return (InfoListEntity) activity.getSupportFragmentManager().findFragmentById(R.id.main_fram).getArguments()
				.getSerializable("listEntity");
	}

	private static ViewGroup layout(WrapFragmentActivity activity) {
		// Idling lets posted work add the panorama before the layout's children are counted.
		shadowOf(Looper.getMainLooper()).idle();
		return (ViewGroup) activity.findViewById(R.id.layout);
	}

	@Test
	public void panoramaShowsInTheLayoutOnceLoaded() {
		WrapFragmentActivity activity = open(InfoListTest.tapNewsRow("101028"));
		ViewGroup layout = layout(activity);
		assertEquals(1, layout.getChildCount());
		TextView panorama = (TextView) layout.getChildAt(0);
		// The panorama's text carries the entry's location, 32.0415,118.7781.
		assertEquals("街景 32.0415,118.7781", panorama.getText().toString());
		assertEquals(View.VISIBLE, panorama.getVisibility());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, panorama.getLayoutParams().height);// fills the screen below the bar
		assertTrue(entry(activity).isRead());

		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(33, shadowOf(activity).getResultCode());
		assertEquals("readok", shadowOf(activity).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void offlineShowsTheNoNetworkToastAndNoPanorama() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The tapped intent is built while a network is still active; only opening the screen
		// happens with none.
		Intent tapped = InfoListTest.tapNewsRow("101028");
		shadowOf(connectivity).setActiveNetworkInfo(null);
		WrapFragmentActivity activity = open(tapped);
		// With no active network, nothing is added to the layout and the read flag stays false.
		assertEquals(0, layout(activity).getChildCount());
		assertEquals(activity.getString(R.string.bad_net), ShadowToast.getTextOfLatestToast());
		assertFalse(entry(activity).isRead());
	}
}
