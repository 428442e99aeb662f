package com.eldero.android.product.components.servicelife.weather.activity;

import android.view.View;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * Closes the page. ClickUtils.hideKeyboard runs before finish, and 0 means the returning screen gets
 * no enter animation.
 */
class FinishClickListener implements View.OnClickListener {
	final WeatherAddCity activity;
	
	FinishClickListener(final WeatherAddCity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ClickUtils().hideKeyboard(activity);

		activity.finish();
		activity.overridePendingTransition(0, R.anim.activity_out);
	}

}
