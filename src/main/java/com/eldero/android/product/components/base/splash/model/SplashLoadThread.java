/*
 * Background job that refreshes the splash images and then tells the UI. It compares stored rows
 * with the files in the current directory, fetches and parses server data, and writes new pictures
 * into the other of two directories, which then becomes current. With no new pictures, it
 * downloads the stored images again if the file count does not match. It always ends by sending
 * message 123 to the callback handler.
 */
package com.eldero.android.product.components.base.splash.model;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.ImageDownloader;
import com.eldero.android.product.net.AppConfig;
import com.eldero.android.platform.util.common.ResponseParser;
import com.eldero.android.platform.util.common.StorageChecker;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.net.ApiUrls;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;

/**
 * 加载封面页图片线程
 */
class SplashLoadThread extends Thread {
	final SplashRepository repository;
	
	SplashLoadThread(SplashRepository repository,Handler callback) {
		this.repository = repository;
		this.callback = callback;
	}
	
	private final Handler callback;
	
	@Override
	public void run() {
		// Index 1 or 2 picks which of two image directories is current; 1 is the default.
		int refreshIndex = repository.indexSettings.getInt("index", 1);
		String[] files = new String[] {};
		ArrayList<SplashEntity> pics = new ArrayList<SplashEntity>();
		try {
			pics = (ArrayList<SplashEntity>) repository.database.findAll(SplashEntity.class);
		}
		catch (DbException e) {
			e.printStackTrace();
		}
		
		File file = new File(AppConfig.splashPath + refreshIndex + "/");
		if (!file.exists()) {
			file.mkdirs();
		}
		else {
			// 读取下载的封面图片
			files = file.list();
		}
		
		// 从服务器读取封面页数据
		String flagUrl = ApiUrls.getInstance().getSplashUrl(new FlagManager(repository.context, repository.database).getFlag("1", "5"));
		// When storage is unavailable no request is made, and the parser gets whatever
		// responseJson already holds, which is "" on a new repository.
		if (StorageChecker.isAvailable(AppConfig.storagePath)) {
			repository.responseJson = ResponseParser.request(flagUrl);
		}
		
		ArrayList<SplashEntity> picEntities = new SplashPicParser(repository.context, repository.database).parseSplashPics(repository.responseJson);
		if (picEntities != null && picEntities.size() != 0) {
			int storeIndex;
			// Writes go to the directory that is not current: index 1 stores into 2 and makes 2
			// current, index 2 stores into 1.
			if (refreshIndex == 1) {
				repository.indexSettings.putInt("index", 2);
				storeIndex = 2;
			}
			else {
				repository.indexSettings.putInt("index", 1);
				storeIndex = 1;
			}
			
			// 如果是更新了广告(先清除原广告)
			FileUtils.deleteFile(AppConfig.splashPath + storeIndex + "/");
			// 下载图片
			for (int i = 0; i < picEntities.size(); i++) {
				// Files are named by list position, so entry 0 becomes splash0 and entry 2 becomes
				// splash2.
				ImageDownloader.download(picEntities.get(i).getInfoImg(), AppConfig.splashPath + storeIndex + "/", "splash" + i);
			}
		}
		else {
			// 首先判断数据是否为空, 然后(初始化在指定目录下的图片数量与数据库中的不对应)重新下载图片
			if (pics != null && (files == null || files.length != pics.size())) {
				for (int i = 0; i < pics.size(); i++) {
					ImageDownloader.download(pics.get(i).getInfoImg(), AppConfig.splashPath + refreshIndex + "/", "splash" + i);
				}
			}
		}
		
		Message msg = new Message();
		msg.what = 123;
		callback.sendMessage(msg);
	}
}
