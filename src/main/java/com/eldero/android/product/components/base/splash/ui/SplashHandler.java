/*
 * Receives the completion message from SplashLoadThread on the thread that built it and reads the
 * cached paths again, switching the slideshow to new downloads or back to the default images.
 */
package com.eldero.android.product.components.base.splash.ui;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashFragment fragment;
	SplashHandler(SplashFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 123) {
			fragment.cachedImagePaths = fragment.repository.getCachedImagePaths();
			if (fragment.cachedImagePaths != null && fragment.cachedImagePaths.size() > 0) {
				fragment.imageCount = fragment.cachedImagePaths.size();
				fragment.hasCachedImages = true;
			}
			else {
				fragment.imageCount = fragment.defaultImages.length;
				fragment.hasCachedImages = false;
			}
		}
		super.handleMessage(msg);
	}
}
