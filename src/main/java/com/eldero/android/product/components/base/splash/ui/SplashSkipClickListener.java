/*
 * Skips the splash: starts the activity named by the fragment's "targetActivity" argument within
 * this app's package, then finishes the splash activity so Back does not return to it.
 */
package com.eldero.android.product.components.base.splash.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {
	final SplashFragment fragment;
	SplashSkipClickListener(SplashFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(fragment.getActivity().getPackageName(), fragment.targetActivity));
		fragment.startActivity(intent);
		fragment.getActivity().finish();
	}
}
