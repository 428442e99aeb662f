/*
 * Owns the state shared with SplashLoadThread: the preference that names the current image
 * directory, the xUtils database "jmportal.db" holding splash rows, and the last server response.
 * getCachedImagePaths lists the current directory for the UI, and loadSplashAsync starts the
 * refresh thread.
 */
package com.eldero.android.product.components.base.splash.model;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.platform.util.PreferenceHelper;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.DbUtils;

import java.io.File;
import java.util.ArrayList;

public class SplashRepository {
	Context context;
	String responseJson = "";
	DbUtils database;
	PreferenceHelper indexSettings;
	
	public SplashRepository(Context context) {
		this.context = context;
		indexSettings = new PreferenceHelper(context, "jmport");
		
		database = DbUtils.create(context, "jmportal.db", 1, null);
		database.configAllowTransaction(true);
		database.configDebug(true);
	}
	
	/**
	 * 读取缓存的封面页图片
	 */
	public ArrayList getCachedImagePaths() {
		// A missing directory is created and yields an empty list, which makes the UI fall back to
		// its default images.
		int cachedIndex = indexSettings.getInt("index", 1);
		ArrayList paths = new ArrayList();
		File file = new File(AppConfig.splashPath + cachedIndex + "/");
		if (!file.exists()) {
			file.mkdirs();
		}
		else {
			String[] files = file.list();
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					paths.add(AppConfig.splashPath + cachedIndex + "/" + files[i]);
				}
			}
		}
		
		return paths;
	}
	
	public void loadSplashAsync(Handler callback) {
		SplashLoadThread splashLoadThread = new SplashLoadThread(this, callback);
		splashLoadThread.start();
	}
}
