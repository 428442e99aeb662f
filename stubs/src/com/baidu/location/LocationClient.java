/*
 * Plain stand-in for the Baidu location SDK (a device), not the SDK. start() delivers one fix
 * to every registered listener on the main thread. The fix comes from the system property
 * "stub.location" = "latitude,longitude,address,city" (default below).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		String[] fix = System.getProperty("stub.location", "39.9087,116.3975,北京市东城区东长安街,北京市").split(",", 4);
		final BDLocation location = new BDLocation(Double.parseDouble(fix[0].trim()),
				Double.parseDouble(fix[1].trim()), fix[2], fix[3]);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
