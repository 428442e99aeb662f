package com.eldero.android.product.components.traffic.streetview;

import android.graphics.Bitmap;

import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

/**
 * Hands the street view one item's marker picture, keyed so that a new picture is drawn anew.
 * The overlay the item belongs to is not needed for that.
 */
class StreetViewItemAdapter implements ItemModel.IItemMarkerAdapter {
	private final StreetViewItem item;

	StreetViewItemAdapter(StreetViewOverlay overlay, StreetViewItem item) {
		this.item = item;
	}

	@Override
	public Bitmap getMarker(int state) {
		return item.bitmap;
	}

	@Override
	public String getMarkerUID() {
		return item.imageKey;
	}
}
