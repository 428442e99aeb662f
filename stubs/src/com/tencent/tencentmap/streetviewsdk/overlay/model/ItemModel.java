/*
 * Plain stand-in for the Tencent street view SDK (a renderer), not the SDK: one marker at a
 * point of the panorama. Nothing is drawn, so its adapter is asked for nothing.
 */
package com.tencent.tencentmap.streetviewsdk.overlay.model;

import com.tencent.tencentmap.streetviewsdk.animation.AnimGLSet;

public abstract class ItemModel {
	public interface IItemMarkerAdapter {
	}

	/** Nothing is drawn, so the point, the adapter and the animation are not used. */
	public ItemModel(int x, int y) {
	}

	public void setAdapter(IItemMarkerAdapter adapter) {
	}

	public void startAnim(AnimGLSet anim) {
	}

	protected abstract float onGetItemHeightOffset();

	public abstract float onGetItemScale(double screenDistance, float oldRate);
}
