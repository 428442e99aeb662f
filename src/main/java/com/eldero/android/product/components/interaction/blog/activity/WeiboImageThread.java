/*
 * Downloads one picture URL into the activity's weiboDir on its own thread. It uses the same
 * <name>.png file name that cacheWeiboImage and ShareClickListener compute, so a later share finds
 * the file.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.ImageDownloader;

class WeiboImageThread extends Thread {
	final BlogDetailActivity activity;
	private final String imageUrl;

	WeiboImageThread(BlogDetailActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		ImageDownloader.download(this.imageUrl, this.activity.weiboDir,
				FileUtils.getFileName(this.imageUrl) + ".png");
	}
}
