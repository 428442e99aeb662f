/*
 * Writes CacheCleaner's messages into SettingActivity: what 1 carries the size text for the label,
 * and what 789 shows the cleared toast and starts a new size read.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * SettingActivity的消息处理：1 缓存大小，789 缓存已清除（重新读取大小）
 */
class SettingHandler extends Handler {
	final SettingActivity activity;

	SettingHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			String size = (String) msg.obj;
			// CacheSizeThread gives "" for an empty cache.
			activity.cacheSizeText.setText("".equals(size) ? "0KB" : size);
		} else if (msg.what == 789) {
			ToastHelper.getInstance().showToast(activity.getString(R.string.setting_cache_cleared), activity);
			// The new read answers with what 1, which refreshes the size label.
			activity.cacheCleaner.loadCacheSize();
		}
	}
}
