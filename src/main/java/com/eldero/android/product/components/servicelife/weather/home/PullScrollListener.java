package com.eldero.android.product.components.servicelife.weather.home;

import com.eldero.android.platform.widget.pullToRefresh.PullTouchListener;

class PullScrollListener implements PullTouchListener {
	final WeatherCityFragment fragment ;
	
	PullScrollListener(final WeatherCityFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPullScroll(int t, int l, int oldT) {
		// Skipping t == 0 avoids dividing by zero.
		if (oldT == 1 && t != 0) {
			// With l = 30 and t = 100, s is 0.3 and alpha becomes 30.
			float s = (float) l /t;
			if(WeatherHomeFragment.backgroundView != null){
				WeatherHomeFragment.backgroundView.getBackground().setAlpha((int)(s * 100) );
			}
		}
	}
}
