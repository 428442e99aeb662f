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

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {

	/** Opens a street-view entry (poitype 3) as a list does, through InfoListNavigator. */
	private static WrapFragmentActivity open(InfoListEntity entry) {
		Intent intent = InfoListNavigator.buildIntent(RuntimeEnvironment.getApplication(), entry, "", "");
		return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
	}

	private static ViewGroup layout(WrapFragmentActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return (ViewGroup) activity.findViewById(R.id.layout);
	}

	private static InfoListEntity entry() {
		InfoListEntity entry = new InfoListEntity();
		entry.setInfoType("7");
		entry.setPoitype("3");
		entry.setPoiLocation("32.0415,118.7781");
		return entry;
	}

	@Test
	public void panoramaShowsInTheLayoutOnceLoaded() {
		InfoListEntity entry = entry();
		WrapFragmentActivity activity = open(entry);
		ViewGroup layout = layout(activity);
		assertEquals(1, layout.getChildCount());
		TextView panorama = (TextView) layout.getChildAt(0);
		assertEquals("街景 32.0415,118.7781", panorama.getText().toString());
		assertEquals(View.VISIBLE, panorama.getVisibility());
		assertTrue(entry.isRead());

		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(33, shadowOf(activity).getResultCode());
		assertEquals("readok", shadowOf(activity).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void offlineShowsTheNoNetworkToastAndNoPanorama() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		InfoListEntity entry = entry();
		WrapFragmentActivity activity = open(entry);
		assertEquals(0, layout(activity).getChildCount());
		assertEquals(activity.getString(R.string.bad_net), ShadowToast.getTextOfLatestToast());
		assertFalse(entry.isRead());
	}
}
