/*
 * Does nothing but call postProgress on each tick. How often that happens depends on the timer's
 * schedule.
 */
package com.eldero.android.product.components.base.update;

import java.util.TimerTask;

/**
 * 定时刷新通知栏的下载进度
 */
class DownloadProgressTask extends TimerTask {
	final ApkDownloadTask task;

	DownloadProgressTask(ApkDownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.postProgress();
	}
}
