/*
 * Binds a list of BlogEntity posts to rows: avatar, name, formatted time, source, and text with
 * topics, links and mentions coloured. Each row shows either the post's own picture or, for a
 * repost, the reposted text and picture in a nested block. Pictures load asynchronously through
 * ImageLoaderHelper; the load listeners in this package call back into scaleBitmap to fit images
 * to about 160dp, and the click listeners call openPictures to launch a full-screen viewer. Screen
 * density is read once in the constructor and used by every later scaling.
 */
package com.eldero.android.product.components.interaction.blog.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.TimeFormatter;
import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlogListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * A raw list whose elements getView casts to BlogEntity.
	 */
	private ArrayList blogList;
	private double density = 0;

	public BlogListAdapter(Activity activity, ArrayList blogList) {
		super();
		this.activity = activity;
		this.blogList = blogList;
		// 获取当前屏幕大小

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Dots per inch over 160 gives pixels per dp; at 480 dpi it is 3.0, so 160dp is 480 px.
		density = dm.densityDpi / 160.0;
	}

	/**
	 * The target is 160dp in pixels. With density 2.0 (320 px), a 640x480 image gives scaleWidth
	 * 0.5 and scaleHeight 0.667; because width >= height it is scaled by 0.5 to 320x240.
	 */
	Bitmap scaleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		float scaleWidth = (float) (density * 160 / width);
		float scaleHeight = (float) (density * 160 / height);
		Matrix matrix = new Matrix();
		// Both sides reach the target, so the longer side is scaled down to it and the aspect
		// ratio is kept.
		if (scaleWidth <= 1 && scaleHeight <= 1) { // 宽和高都不小于160dp时按较长边缩放
			if (width >= height) {
				matrix.postScale(scaleWidth, scaleWidth);
				Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, width,
						height, matrix, true);
				return dstbmp;
			} else if (width < height) {
				matrix.postScale(scaleHeight, scaleHeight);
				Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, width,
						height, matrix, true);
				return dstbmp;
			}
		} else if (scaleWidth <= 1 && scaleHeight > 1) {
			// 只有宽不小于160dp时按宽缩放
			matrix.postScale(scaleWidth, scaleWidth);
			Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
					matrix, true);
			return dstbmp;
		} else if (scaleWidth > 1 && scaleHeight <= 1) {
			// 只有高不小于160dp时按高缩放
			matrix.postScale(scaleHeight, scaleHeight);
			Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
					matrix, true);
			return dstbmp;
		}
		// An image smaller than the target on both sides is returned as is and never enlarged.
		return bitmap;
	}

	/**
	 * "a.jpg;b.jpg" becomes ["a.jpg", "b.jpg"]; a string without ';' becomes a single item. The
	 * list is sent to WrapFragmentActivity under "pic_imgs" with type 13.
	 */
	void openPictures(String picUrl) {
		ArrayList<String> img_array = new ArrayList<String>();
		if (picUrl.indexOf(";") != -1) {
			String[] temp = picUrl.split(";");
			for (int i = 0; i < temp.length; i++) {
				img_array.add(temp[i]);
			}
		} else {
			img_array.add(picUrl);
		}
		Intent it = new Intent(activity, WrapFragmentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("pic_imgs", img_array);
		it.putExtra("bundle", bundle);
		it.putExtra("type", 13);
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.activity_in, 0);
	}

	String highlightLinks(String content) {
		Pattern topicPattern = Pattern.compile("#[^#]*#"); // 正则表达式分割字符
		Pattern urlPattern = Pattern.compile("http://[^ ]*");// 抽出网址
		Pattern mentionPattern = Pattern.compile("@[^ ]*");// 抽出@**

		String tmp;
		Matcher topicMatcher = topicPattern.matcher(content);
		Matcher urlMatcher = urlPattern.matcher(content);
		Matcher mentionMatcher = mentionPattern.matcher(content);
		while (topicMatcher.find()) {
			tmp = topicMatcher.group();
			content = content.replace(tmp, "<font color='#3B9AC6'>" + tmp
					+ "</font>");
		}
		while (urlMatcher.find()) {
			tmp = urlMatcher.group();
			content = content.replace(tmp, "<font color='#3B9AC6'>" + tmp
					+ "</font>");
		}
		while (mentionMatcher.find()) {
			tmp = mentionMatcher.group();
			content = content.replace(tmp, "<font color='#3B9AC6'>" + tmp
					+ "</font>");
		}

		return content;
	}

	@Override
	public int getCount() {
		return blogList.size();
	}

	@Override
	public Object getItem(int i) {
		return blogList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position serves as the item id.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so every branch below must reset visibility and
		// listeners it changed earlier.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(activity);
			convertView = mInflater.inflate(
					R.layout.microblog_home_fragment_item, null);
		}
		BlogEntity microBlogEntity = (BlogEntity) blogList.get(position);
		String headurl = microBlogEntity.getHeadurl();

		String username = microBlogEntity.getUsername();
		Long weibotime = microBlogEntity.getWeibotime();
		String weibosubtext = microBlogEntity.getWeibosubtext();
		String weibopic = microBlogEntity.getWeibopic();
		String weibofrom = microBlogEntity.getWeibofrom();
		String biglturl = microBlogEntity.getWeibobigpic();
		// 是否是转发 true or false
		String istransform = microBlogEntity.getIstransform();
		// 被转发微博内容
		String transformcontent = microBlogEntity.getWeibotext();

		ImageView imgHead = ViewFinder.find(convertView, R.id.weibohead_img);
		TextView tvName = ViewFinder.find(convertView, R.id.weibo_name);
		TextView tvTime = ViewFinder.find(convertView, R.id.weibo_time);
		TextView tvContent = ViewFinder.find(convertView,
				R.id.weibo_content);
		ImageView img = ViewFinder.find(convertView, R.id.weibo_pic);
		TextView tvfrom = ViewFinder.find(convertView, R.id.weibo_source);
		RelativeLayout rl = ViewFinder.find(convertView, R.id.istransform);
		TextView baseContent = ViewFinder.find(convertView,
				R.id.base_weibo_content);
		ImageView baseImg = ViewFinder.find(convertView, R.id.base_weibo_pic);

		// For a repost, the nested block is shown, the own-picture view is hidden, and the picture
		// is loaded into the nested view.
		if ("true".equals(istransform)) {// 转发的微博
			rl.setVisibility(View.VISIBLE);
			img.setVisibility(View.GONE);
			baseContent.setText(Html.fromHtml(highlightLinks(transformcontent)));
			ImageLoaderHelper.displayImage(weibopic, baseImg,
					new TransformPicLoadListener(this, baseImg));
			baseImg.setOnClickListener(new PicClickListener(this, biglturl));
		} else {
			rl.setVisibility(View.GONE);
			img.setVisibility(View.VISIBLE);
			// baseImg is passed as the view whose visibility follows the load result.
			ImageLoaderHelper.displayImage(weibopic, img,
					new PicLoadListener(this, baseImg, img));
			img.setOnClickListener(new BigPicClickListener(this, biglturl));
		}
		ImageLoaderHelper.displayImage(headurl, imgHead,
				new HeadLoadListener(this, imgHead));
		tvName.setText(username);
		tvTime.setText(TimeFormatter.format(weibotime));
		tvContent.setText(Html.fromHtml(highlightLinks(weibosubtext)));
		// Joining with a String turns the Spanned result into plain text, so any styling from
		// fromHtml is lost.
		tvfrom.setText("来自：" + Html.fromHtml(weibofrom));
		return convertView;
	}

}
