package com.eldero.android.product.components.traffic.streetview;

import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

/**
 * The marker adapter of one item. The stand-in street view draws no markers and asks its adapter
 * for nothing, so neither the overlay nor the item is kept.
 */
class StreetViewItemAdapter implements ItemModel.IItemMarkerAdapter {

	StreetViewItemAdapter(StreetViewOverlay overlay, StreetViewItem item) {
	}
}
