package com.eldero.android.product.components.traffic.route;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.stub.StubServer;
import com.eldero.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	private static SharedPreferences mapinfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mapinfo", Context.MODE_PRIVATE);
	}

	@Test
	public void appStartStoresTheConvertedFix() {
		// The location stand-in's default fix is 39.9087,116.3975 (WGS-84); the app keeps it in
		// Baidu's coordinates, which lie about 0.008° north and 0.013° east of it.
		Wait.until(() -> mapinfo().contains("latitude")
				&& !"39.9087".equals(mapinfo().getString("latitude", null)), 10000);
		double latitude = Double.parseDouble(mapinfo().getString("latitude", ""));
		double longitude = Double.parseDouble(mapinfo().getString("longitude", ""));
		assertEquals(39.9087 + 0.0077, latitude, 0.001);
		assertEquals(116.3975 + 0.0126, longitude, 0.001);
		assertEquals("北京市东城区东长安街", mapinfo().getString("locationName", null));
		assertEquals("北京市", mapinfo().getString("locationCity", null));
	}
}
