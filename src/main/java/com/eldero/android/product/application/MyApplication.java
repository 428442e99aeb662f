/*
 * Runs once at process start: stores the application context in a static field, initializes
 * AppConfig with the package name and that context, registers for push and requests one location
 * fix. initPush reads the static context, so it must run after onCreate has set it.
 */
package com.eldero.android.product.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.eldero.android.product.net.AppConfig;
import com.eldero.android.product.components.traffic.route.LocationFetcher;
import com.eldero.android.platform.util.PreferenceHelper;
import com.tencent.android.tpush.XGPushManager;

public class MyApplication extends Application {

	public static Context appContext;
	public static String sdkVersion = Build.VERSION.SDK;// sdk版本信息
	public static String releaseVersion = Build.VERSION.RELEASE;// 发布版本信息

	@Override
	public void onCreate() {
		super.onCreate();
		if (appContext == null) {
			appContext = getApplicationContext();
		}
		AppConfig.init(getPackageName(), appContext);
		initPush();//初始化信鸽推送
		new LocationFetcher(this).requestLocation();// 定位一次，路线图的起点
	}

	public static void initPush() {
		PreferenceHelper settings = new PreferenceHelper(appContext, "jmport");
		// PushRegisterCallback writes this flag; while it is false or absent, every call registers
		// again.
		boolean issuccess = settings.getBoolean("issuccess", false);
		if (!issuccess) {
			XGPushManager.registerPush(appContext, new PushRegisterCallback(
					settings));
		}
	}

}
