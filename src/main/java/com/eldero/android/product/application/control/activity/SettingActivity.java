/*
 * Builds the settings screen, which shows the app version, a list of social accounts that bind or
 * unbind on tap, the cache size, and buttons to clear the cache, check for updates and go back.
 * initViews sets up the views and the progress dialog that the update check shows. initData
 * creates a SettingHandler and a CacheCleaner that reports through it, then asks for the size. A
 * clear runs in a ClearCacheTask, and the handler answers its completion with a toast and a new
 * size read.
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.application.cache.CacheCleaner;
import com.eldero.android.product.application.cache.ClearCacheTask;
import com.eldero.android.product.application.control.adapter.SocialBindAdapter;
import com.eldero.android.product.components.base.update.UpdateChecker;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 系统设置：缓存大小与清除、检查更新、社交账号绑定
 */
@ContentView(R.layout.product_setting)
public class SettingActivity extends BaseActivity {

	/**
	 * Package-private so SettingHandler can write the size text into it.
	 */
	@ViewInject(R.id.setting_cache_size)
	TextView cacheSizeText;
	@ViewInject(R.id.setting_version)
	private TextView versionText;
	@ViewInject(R.id.setting_bind_list)
	private ListView bindList;

	/**
	 * Shared with SettingHandler, which calls loadCacheSize on it after a clear; it stays null
	 * until initData assigns it.
	 */
	CacheCleaner cacheCleaner;
	private ProgressDialog progressDialog;

	@Override
	protected void initViews() {
		versionText.setText(AppConfig.appVersion);
		SocialBindAdapter bindAdapter = new SocialBindAdapter(this);
		bindList.setAdapter(bindAdapter);
		bindList.setOnItemClickListener(new SocialBindListener(this, bindAdapter));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		Handler handler = new SettingHandler(this);
		cacheCleaner = new CacheCleaner(handler);
		cacheCleaner.loadCacheSize();// 读取缓存大小，what 1
	}

	@OnClick(R.id.setting_clear_cache)
	public void clearCacheClick(View view) {
		new ClearCacheTask(cacheCleaner).execute();// 清除后 what 789
	}

	@OnClick(R.id.setting_check_update)
	public void checkUpdateClick(View view) {
		progressDialog.show();
		UpdateChecker.getInstance().checkUpdate("about", this, progressDialog);
	}

	@OnClick(R.id.top_back_btn)
	public void backClick(View view) {
		finish();
		overridePendingTransition(0, R.anim.activity_out);
	}
}
