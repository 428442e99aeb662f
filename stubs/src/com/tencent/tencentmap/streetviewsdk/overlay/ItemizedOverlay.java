/*
 * Plain stand-in for the Tencent street view SDK (a renderer), not the SDK: markers over a
 * panorama. The plain view of StreetViewShow draws no markers, so refresh has nothing to redraw.
 */
package com.tencent.tencentmap.streetviewsdk.overlay;

import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

public abstract class ItemizedOverlay {
	public abstract ItemModel getItem(int index);

	public abstract int size();

	public void onTap(int index, float x, float y) {
	}

	public void refresh(int index) {
	}
}
