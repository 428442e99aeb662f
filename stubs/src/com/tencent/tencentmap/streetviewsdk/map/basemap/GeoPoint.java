/*
 * Plain stand-in for the Tencent street view SDK (a renderer), not the SDK: a point in
 * millionths of a degree.
 */
package com.tencent.tencentmap.streetviewsdk.map.basemap;

public class GeoPoint {
	final int latitudeE6;
	final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	@Override
	public String toString() {
		return latitudeE6 / 1e6 + "," + longitudeE6 / 1e6;
	}
}
