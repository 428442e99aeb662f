/*
 * Shows the current slide, advances the index and reposts itself on slideHandler every 3000 ms.
 */
package com.eldero.android.product.components.base.splash.ui;

import android.net.Uri;
import android.view.animation.AnimationUtils;

import com.eldero.lxzw.jmportal.activity.R;

class SplashSlideRunnable implements Runnable {
	final SplashFragment fragment;
	SplashSlideRunnable(SplashFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		// Wraps to the first slide: with imageCount 3, an index of 3 becomes 0. This also covers a
		// refresh that reduced the count below the current index.
		if (fragment.currentIndex > fragment.imageCount - 1) {
			fragment.currentIndex = 0;
		}
		if (fragment.hasCachedImages) {
			fragment.imageSwitcher.setImageURI(Uri.parse((String) (fragment.cachedImagePaths.get(fragment.currentIndex))));
		}
		else {
			fragment.imageSwitcher.setImageResource(fragment.defaultImages[fragment.currentIndex]);
		}

		fragment.currentIndex++;
		
		if (fragment.imageCount > 1) {
			fragment.imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.imageswitcher_enter));
			fragment.imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.imageswitcher_out));
		}
		
		fragment.slideHandler.postDelayed(fragment.slideRunnable, 3000); // 图片切换间隔时间
	}
}
