package com.eldero.android.product.components.traffic.streetview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.traffic.IndexFrameHost;
import static com.eldero.android.product.components.traffic.IndexFrameHost.leftMenuShown;
import com.eldero.lxzw.jmportal.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {

	/** A street-view entry (poitype 3) and the arguments InfoListNavigator.buildFragment gives it. */
	private static StreetViewFragment open(IndexFrameHost host, InfoListEntity entry) {
		String[] locs = entry.getPoiLocation().split(",");
		Bundle bundle = new Bundle();
		bundle.putInt("latitude", (int) (Double.parseDouble(locs[0]) * 1E6));
		bundle.putInt("longitude", (int) (Double.parseDouble(locs[1]) * 1E6));
		bundle.putSerializable("listEntity", entry);
		bundle.putString("tragetName", null);
		StreetViewFragment fragment = new StreetViewFragment();
		fragment.setArguments(bundle);
		host.switchContent(fragment);
		return fragment;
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
		IndexFrameHost host = Robolectric.buildActivity(IndexFrameHost.class).setup().get();
		InfoListEntity entry = entry();
		StreetViewFragment street = open(host, entry);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup layout = (ViewGroup) street.getView().findViewById(R.id.layout);
		assertEquals(1, layout.getChildCount());
		TextView panorama = (TextView) layout.getChildAt(0);
		assertEquals("街景 32.0415,118.7781", panorama.getText().toString());
		assertEquals(View.VISIBLE, panorama.getVisibility());
		assertTrue(entry.isRead());

		street.getView().findViewById(R.id.back).performClick();
		assertTrue(leftMenuShown(host));
	}

	@Test
	public void offlineShowsTheNoNetworkToastAndNoPanorama() {
		IndexFrameHost host = Robolectric.buildActivity(IndexFrameHost.class).setup().get();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		InfoListEntity entry = entry();
		StreetViewFragment street = open(host, entry);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(host.getString(R.string.bad_net), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewGroup) street.getView().findViewById(R.id.layout)).getChildCount());
		assertFalse(entry.isRead());
	}
}
