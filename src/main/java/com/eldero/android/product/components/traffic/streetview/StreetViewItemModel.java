/*
 * Overlay item model that reports its stored height offset to the SDK and damps the scale the SDK
 * proposes.
 */
package com.eldero.android.product.components.traffic.streetview;

import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

class StreetViewItemModel extends ItemModel {

	private float heightOffset;
	
	final StreetViewOverlay overlay;

	public StreetViewItemModel(StreetViewOverlay overlay, int x, int y,float heightOffset) {
		super(x, y);
		this.overlay = overlay;
		this.heightOffset = heightOffset;
	}

	@Override
	protected float onGetItemHeightOffset() {
		
		return heightOffset;
	}

	@Override
	public float onGetItemScale(double screenDistance, float oldRate) {
		// Keeps a fifth of the proposed change: an oldRate of 2 gives 1.2, and 0.5 gives 0.9.
		return 1 + (oldRate - 1) * 0.2f;
	}

}
