/*
 * Off the main thread, deletes the image, data, temp, log and download folders and clears the
 * image loader's cache, then posts a message with what = 789 to the owner's handler.
 */
package com.eldero.android.product.application.cache;

import android.os.AsyncTask;
import android.os.Message;

import com.eldero.android.product.net.AppConfig;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.ImageLoaderHelper;

public class ClearCacheTask extends AsyncTask<String, Void, String> {

	final CacheCleaner owner;

	public ClearCacheTask(CacheCleaner owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(String... params) {

		FileUtils.deleteFile(AppConfig.imageCacheDir);
		FileUtils.deleteFile(AppConfig.dataCacheDir);
		FileUtils.deleteFile(AppConfig.tempDir);
		FileUtils.deleteFile(AppConfig.logDir);
		FileUtils.deleteFile(AppConfig.downloadDir); //删除缓存，下载，日志，临时文件
		ImageLoaderHelper.clearCache();
		// This is the only return, so onPostExecute posts the message whenever deletion finishes
		// without throwing.
		return "success";
	}

	@Override
	protected void onPostExecute(String result) {
		if ("success".equals(result)) {
			Message message = new Message();
			message.what = 789;
			owner.handler.sendMessage(message);
		}
		super.onPostExecute(result);
	}
}
