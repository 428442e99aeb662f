package com.eldero.android.product.components.servicelife.weather.home;

import com.eldero.android.platform.widget.pullToRefresh.PullTouchListener;

class PullScrollListener implements PullTouchListener {
	final WeatherCityFragment fragment ;
	
	PullScrollListener(final WeatherCityFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPullScroll(int refreshHeight, int pulled, int pulling) {
		// Skipping refreshHeight == 0 avoids dividing by zero.
		if (pulling == 1 && refreshHeight != 0) {
			// With pulled = 30 and refreshHeight = 100, ratio is 0.3 and alpha becomes 30.
			float ratio = (float) pulled /refreshHeight;
			if(WeatherHomeFragment.backgroundView != null){
				WeatherHomeFragment.backgroundView.getBackground().setAlpha((int)(ratio * 100) );
			}
		}
	}
}
