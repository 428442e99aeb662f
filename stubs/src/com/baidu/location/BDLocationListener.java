/*
 * Plain stand-in for the Baidu location SDK (a device), not the SDK: receives fixes from a
 * LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
