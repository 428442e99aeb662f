package com.eldero.android.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;

/**
 * Base of the plain activities. A subclass annotated with @ContentView gets its layout and
 * views injected in onCreate, followed by the hooks loadIntentExtras, initParams, initViews and
 * initData in that order. A subclass without it sets its own content view and calls its hooks
 * itself.
 */
public class BaseActivity extends Activity {

	/** The activity in front, for dialogs raised from outside an activity. */
	public static Activity currentActivity;

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		currentActivity = this;
		if (getClass().isAnnotationPresent(ContentView.class)) {
			ViewUtils.inject(this);
			loadIntentExtras();
			initParams();
			initViews();
			initData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = this;
	}

	protected void loadIntentExtras() {
	}

	protected void initParams() {
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	/** Starts the intent with the slide-in animation. */
	public void openActivity(Context context, Intent intent) {
		context.startActivity(intent);
		overridePendingTransition(R.anim.activity_in, 0);
	}
}
