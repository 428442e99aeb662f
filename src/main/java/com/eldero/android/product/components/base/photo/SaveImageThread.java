package com.eldero.android.product.components.base.photo;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.eldero.android.platform.util.ImageDownloader;

import java.text.SimpleDateFormat;
import java.util.Date;

class SaveImageThread extends Thread {

	private final String url;
	
	final PhotoBrowserFragment fragment;

	SaveImageThread(PhotoBrowserFragment frag, String url) {
		this.fragment = frag;
		this.url = url;
	}

	@Override
	@SuppressLint({ "SimpleDateFormat", "SdCardPath" })
	public void run() {
		try {
			// The file is named by the current time to the millisecond, so saves made within the
			// same second get different names.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
			String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/jmport/";
			String saveName = sdf.format(new Date());
			ImageDownloader.download(url, downloadPath, saveName);
			// saveSuccess is set before the message is sent, so the handler reports this run's
			// result. Any exception counts as a failure.
			fragment.saveSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			fragment.saveSuccess = false;
		}
		fragment.handler.sendEmptyMessage(123);
	}

}
