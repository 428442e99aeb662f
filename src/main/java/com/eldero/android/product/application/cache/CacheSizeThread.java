/*
 * Background thread that measures the cache folder, creating it if missing, and posts the size
 * text with what = 1 to the owner's handler.
 */
package com.eldero.android.product.application.cache;

import android.os.Message;

import com.eldero.android.product.net.AppConfig;
import com.eldero.android.platform.util.FileUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 描述缓存数据大小
 */
class CacheSizeThread extends Thread {

	final CacheCleaner owner;

	CacheSizeThread(CacheCleaner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		DecimalFormat dft = new DecimalFormat("#,##0.00");
		File file = new File(AppConfig.cacheDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		double size = FileUtils.getFolderSize(file);
		String sizeString = "";
		// Sizes of 1 or more show as MB, e.g. 1234.5 gives "1,234.50MB"; smaller ones are
		// multiplied by 1024, e.g. 0.5 gives "512.00KB"; exactly 0 posts an empty string.
		if (size >= 1) { //判断数据大小级别
			sizeString = dft.format(size) + "MB";
		} else if (size != 0) {
			sizeString = dft.format(size * 1024) + "KB";
		}
		Message msg = new Message();
		msg.obj = sizeString;
		msg.what = 1;
		owner.handler.sendMessage(msg);
	}
}
