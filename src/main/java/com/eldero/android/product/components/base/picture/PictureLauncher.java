package com.eldero.android.product.components.base.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.eldero.android.product.components.WrapFragmentActivity;

import java.util.ArrayList;

/**
 * 
 * 图片浏览入口
 */
public class PictureLauncher {

	private String currentUrl; // 当前显示的图片地址
	private String pictureText, pictureTitle; // 图片说明，图片标题
	private int currentPos; // 当前显示的图片位置
	private Activity activity;

	public PictureLauncher(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 组装地址并且发送跳转页面
	 * 
	 * @param imgUrl
	 *            地址字符串
	 * @param current
	 *            当前显示的地址
	 * @param texts
	 *            文字说明
	 */
	@JavascriptInterface
	public void getUrl(String imgUrl, String current, String texts) {
		currentUrl = current;
		// texts is split on ';'. The first piece becomes the caption and the second the title, and
		// any further pieces are ignored. A null texts, imgUrl or current throws.
		String[] textParts = texts.split(";");
		if (textParts.length > 0) {
			pictureText = textParts[0];
		}
		if (textParts.length > 1) {
			pictureTitle = textParts[1];
		}
		Intent intent = new Intent(activity, WrapFragmentActivity.class);
		String[] imgUrlArray = imgUrl.split(";");
		ArrayList<String> imgUrlList = new ArrayList<String>();
		for (int i = 0; i < imgUrlArray.length; i++) {
			// line.png entries are left out of the list sent to the viewer, so the position has to
			// be counted in the filtered list.
			if(!"file:///android_asset/images/line.png".equals(imgUrlArray[i])){
				imgUrlList.add(imgUrlArray[i]);
			}
			// The last match wins. If current is not in imgUrl, currentPos keeps its earlier
			// value, which is 0 for a new launcher.
			// For example, "a;line.png;b" with current "b" gives position 1 in the filtered list.
			if(currentUrl.equals(imgUrlArray[i])){
				currentPos = imgUrlList.size() - 1;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("pic_imgs", imgUrlList);
		bundle.putInt("curPos", currentPos);
		bundle.putString("picture_text", pictureText);
		bundle.putString("picture_title", pictureTitle);
		intent.putExtra("bundle", bundle);
		intent.putExtra("type", 13);
		activity.startActivity(intent);
	}

}
