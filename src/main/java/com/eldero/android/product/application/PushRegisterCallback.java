/*
 * Records the outcome of push registration in the preferences it is given, true on success and
 * false on failure, which initPush reads to decide whether to register again.
 */
package com.eldero.android.product.application;

import com.eldero.android.platform.util.PreferenceHelper;
import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {

	private final PreferenceHelper settings;

	PushRegisterCallback(PreferenceHelper settings) {
		this.settings = settings;
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		settings.putBoolean("issuccess", false);
	}

	@Override
	public void onSuccess(Object data, int flag) {
		settings.putBoolean("issuccess", true);
	}

}
