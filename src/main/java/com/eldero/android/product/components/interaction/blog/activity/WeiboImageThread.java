package com.eldero.android.product.components.interaction.blog.activity;

import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.ImageDownloader;

class WeiboImageThread extends Thread {
	final BlogDetailActivity activity;
	private final String content;

	WeiboImageThread(BlogDetailActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		ImageDownloader.download(this.content, this.activity.weiboDir,
				FileUtils.getFileName(this.content) + ".png");
	}
}
