/*
 * Holds the handler that receives cache results and starts a background thread to measure the
 * cache size.
 */
package com.eldero.android.product.application.cache;

import android.os.Handler;

/**
 * 清除缓存数据
 */
public class CacheCleaner {

	Handler handler;

	public CacheCleaner() {

	}

	public CacheCleaner(Handler handler) {
		this.handler = handler;
	}

	public void loadCacheSize() {//读取缓存大小
		CacheSizeThread thread = new CacheSizeThread(this);
		thread.start();
	}
}
