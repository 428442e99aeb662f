/*
 * Builds and shows a one-key share dialog for the current entry: its text, the last http link in
 * that text as the title and target URL, and an image. The image is the cached PNG under weiboDir
 * if that file exists, otherwise the remote picture URL, or the default image when the entry has
 * no picture.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import java.io.File;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.platform.util.FileUtils;

class ShareClickListener implements View.OnClickListener {
	final BlogDetailActivity activity;

	ShareClickListener(BlogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String imagePath;
		String weibopic = activity.blogEntity.getWeibopic();
		// This may only start a background download, so on a first share the file check below can
		// fail and the image URL is used instead.
		activity.cacheWeiboImage(weibopic);

		String weibosubtext = activity.blogEntity.getWeibosubtext();
		// 获取网址
		String url = activity.extractUrl(weibosubtext);
		if ((url == null) || ("".equals(url)))
			url = "";
		if ((weibosubtext == null) || ("".equals(weibosubtext))) {
			weibosubtext = activity.blogEntity.getWeibosubtext();
		}
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();

		// SSO is turned off, so authorisation during sharing goes through the SDK's own flow
		// rather than an installed client app.
		oks.disableSSOWhenAuthorize();

		oks.setTitleUrl(url);
		oks.setText(weibosubtext);
		if (("".equals(weibopic)) || (weibopic == null))
			imagePath = activity.defaultImagePath;
		else {
			imagePath = activity.weiboDir + "/"
					+ FileUtils.getFileName(weibopic) + ".png";
			// When the file is missing, the local path is cleared so only the network URL is
			// handed to the dialog.
			if (!new File(imagePath).exists()) {
				// 图片尚未缓存到本地时，直接使用网络图片地址
				imagePath = null;
				oks.setImageUrl(weibopic);
			}
		}
		oks.setImagePath(imagePath);
		oks.setUrl(url);
		oks.setSilent(false);
		oks.show(activity);
	}
}
