/*
 * Hosts a SplashFragment over the whole content area and passes it, by class name, the activity it
 * opens next.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.product.components.base.splash.ui.SplashFragment;

/**
 * 启动页：显示封面页，跳过后进入首页
 */
public class SplashActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored state already holds the fragment, so adding it again would stack a second
		// copy.
		if (savedInstanceState == null) {
			SplashFragment fragment = new SplashFragment();
			Bundle bundle = new Bundle();
			bundle.putString("targetActivity", "com.eldero.android.product.application.control.activity.HomeSlideActivity");
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
