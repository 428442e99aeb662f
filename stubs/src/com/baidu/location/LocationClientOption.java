/*
 * Plain stand-in for the Baidu location SDK (a device), not the SDK. The fix comes from a
 * setting, so these options change nothing.
 */
package com.baidu.location;

public class LocationClientOption {
	public void setAddrType(String addrType) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setPriority(int priority) {
	}
}
