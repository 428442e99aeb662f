/*
 * Shows the Bitmap carried in each message's obj in the fragment's image view; obj must be a
 * Bitmap or null.
 */
package com.eldero.android.product.components.traffic.streetview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class StreetViewHandler extends Handler {
	final StreetViewFragment fragment;

	StreetViewHandler(StreetViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.imageView.setImageBitmap((Bitmap) msg.obj);
	}

}
