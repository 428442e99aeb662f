/*
 * Binds a list of ReportDetail entries to rows of report_list_item, each showing an avatar, a
 * sender name, a title, a date, a category, a reply state and media markers. Rows are recycled
 * through a ReportViewHolder kept in the view tag, so getView sets the media visibilities and the
 * texts again on every call. The items and activity fields are read directly by the click
 * listeners in this package, which look up the entry by the row's position when clicked and start
 * a viewer for its audio or video.
 */
package com.eldero.android.product.components.interaction.report.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.view.CircleImageView;
import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;
import com.eldero.lxzw.jmportal.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReportListAdapter extends BaseAdapter {
	/**
	 * Holds ReportDetail objects; getView casts each element, so anything else here fails when its
	 * row is shown.
	 */
	ArrayList items;
	Activity activity;
	 int screenWidth;

	public ReportListAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
		initScreenWidth();
	}

	//获取手机屏幕宽度 
	private void initScreenWidth() {
		DisplayMetrics metrics = new DisplayMetrics();  
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
	}
	//日期转换
	@SuppressLint("SimpleDateFormat")
	public String formatDate(String date) {
		// Compares month and day only, so the same day of another year also reads as today; this
		// result has no trailing space, so the caller's time follows it directly, e.g. "今天10:30".
		String currenttime=new SimpleDateFormat("MM-dd").format(new Date());
		if(date.equals(currenttime)){
			return "今天";
		}
		StringBuffer bs = new StringBuffer(date);
		// Replaces index 2, the dash of "MM-dd": "03-15" becomes "03月15" and then "03月15日 ", whose
		// trailing space separates it from the time that getView appends.
		bs.replace(2, 3, "月");
		bs.append("日 ");
		date=bs.toString();
		return date;
	}
	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder viewCache;
		if (convertView == null) {
			// Inflated with no parent, so the root's layout parameters from the XML are not
			// applied; the holder is built only for new views and is found again through the tag.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.report_list_item,
					null);
			viewCache = new ReportViewHolder(this);
			//个人头像
			viewCache.headerImage = (CircleImageView) convertView
					.findViewById(R.id.item_header);
			//预加载的一张图片
			viewCache.itemImage = (ImageView) convertView.findViewById(R.id.item_img);
			//个人名
			viewCache.nameText = (TextView) convertView.findViewById(R.id.item_location);
			//发布标题
			viewCache.contentText = (TextView) convertView.findViewById(R.id.item_content);
			//发布时间
			viewCache.timeText = (TextView) convertView.findViewById(R.id.item_time);
			//类别
			viewCache.typeText = (TextView) convertView.findViewById(R.id.item_type);
			//未回复和回复（状态）
		    viewCache.replyText = (TextView) convertView.findViewById(R.id.item_isreply);
			//附件图片
			viewCache.mediaIcon = (ImageView) convertView
					.findViewById(R.id.item_content_pic);
			viewCache.contentImage = (ImageView) convertView
					.findViewById(R.id.item_content_image);
			//图片宽高均为屏幕宽度
			RelativeLayout.LayoutParams  linearParams =new RelativeLayout.LayoutParams(screenWidth, screenWidth);
			// The content picture is a square as wide as the screen, measured once at
			// construction; it is set only on inflation, since recycled rows keep their params.
			viewCache.contentImage.setLayoutParams(linearParams);
			//视频播放标记
			viewCache.videoImage =  (ImageView) convertView.findViewById(R.id.item_video_image);
			convertView.setTag(viewCache);

		} else {
			viewCache = (ReportViewHolder) convertView.getTag();
		}
		String headurl,userName,conTitle,time,classify;
		ReportDetail homeItemEntity = (ReportDetail) items.get(position);

		com.eldero.android.platform.view.CircleImageView headImage = viewCache.headerImage;
	
		headurl=homeItemEntity.getHeadUrl();//头像
	
			// A non-empty URL is loaded into itemImage, and ReportImageListener copies the
			// finished bitmap onto the round header; an empty one shows the default avatar at
			// once.
			if (!"".equals(headurl)) {
				ImageLoaderHelper.displayImage(
						homeItemEntity.getHeadUrl(), viewCache.itemImage,
						new ReportImageListener(
								this, headImage));
			}else{
				viewCache.headerImage.setImageResource(R.drawable.comment_item_headimage);
			}	
		
	    userName=homeItemEntity.getUserName();//个人姓名
		// TextUtils.isEmpty treats null and "" alike, so both show "游客".
		if (TextUtils.isEmpty(userName)) {
			viewCache.nameText.setText("游客");
		} else {
			// Names over 20 characters are cut to 16 plus "...": a 25-character name shows as 19
			// characters, while one of exactly 20 shows whole.
			if(userName.length()>20){
				String subusername=userName.substring(0,16);
				subusername+="...";
				viewCache.nameText.setText(subusername);
			}else{
				viewCache.nameText.setText(userName);
			}
		}
		String picPath = homeItemEntity.getPicPath();//图片
		//判断是否有图片
	   if(!"".equals(picPath)){
		   // Branches are tried in the order picture, video, audio, none; a picture hides the
		   // video marker even when the entry also has a video, and shows the audio icon only if
		   // it has audio.
		   viewCache.contentImage.setVisibility(View.VISIBLE);
		   viewCache.mediaIcon.setVisibility(View.GONE);		  		   
		   viewCache.contentText.setVisibility(View.VISIBLE);
		   viewCache.videoImage.setVisibility(View.GONE);
		   conTitle=homeItemEntity.getTitle();
		   viewCache.contentText.setText(conTitle);
		   if(!"".equals(((ReportDetail) items
					.get(position)).getAudioPath())){
			   viewCache.mediaIcon.setVisibility(View.VISIBLE);
			   viewCache.mediaIcon.setImageResource(R.drawable.report_audio);
		   }
		   ImageLoaderHelper.displayImage(
					homeItemEntity.getPicPath(), viewCache.contentImage,
					new ContentImageListener(this));
		//判断是不是视频
	   }else if (!"".equals(((ReportDetail) items
				.get(position)).getVideoPath())) {
			viewCache.contentImage.setVisibility(View.GONE);
			viewCache.mediaIcon.setVisibility(View.GONE);
			viewCache.contentText.setVisibility(View.VISIBLE);
			viewCache.videoImage.setVisibility(View.VISIBLE);
 			conTitle=homeItemEntity.getTitle();
			viewCache.contentText.setText(conTitle);
			viewCache.videoImage.setImageResource(R.drawable.report_video_big);
			//判断是不是音频
		}else if(!"".equals(((ReportDetail) items
				.get(position)).getAudioPath())){
			// Reached only for an entry with audio but neither picture nor video; the icon opens
			// the audio through MediaClickListener.
			viewCache.contentImage.setVisibility(View.GONE);
			viewCache.contentText.setVisibility(View.VISIBLE);
			viewCache.videoImage.setVisibility(View.GONE);
			viewCache.mediaIcon.setVisibility(View.VISIBLE);
			conTitle=homeItemEntity.getTitle();
			viewCache.contentText.setText(conTitle);
			viewCache.mediaIcon.setImageResource(R.drawable.report_audio);
		}
	   else {
		   viewCache.videoImage.setVisibility(View.GONE);
		   viewCache.mediaIcon.setVisibility(View.GONE);
		   viewCache.contentImage.setVisibility(View.GONE);
		   viewCache.contentText.setVisibility(View.VISIBLE);
		   conTitle=homeItemEntity.getTitle();
		    viewCache.contentText.setText(conTitle);
	   }
			
		  //时间
		   time=homeItemEntity.getTime();
			// Characters 5 to 10 give MM-dd and 11 to 16 give HH:mm, so "yyyy-MM-dd HH:mm..." shows
			// as "MM月dd日 HH:mm". A string shorter than 16 characters throws here.
			time=formatDate(time.substring(5, 10))+time.substring(11, 16);
			viewCache.timeText.setText(time);
			
			classify=homeItemEntity.getClassify();
			//类型
			if (TextUtils.isEmpty(classify)) {
				viewCache.typeText.setText("未分类");
			} else {
				viewCache.typeText.setText(classify);
			}
			
			//回复或者不回复
			String isReply = homeItemEntity.getIsReply();
			// Only the exact strings "true" and "false" show a reply label; any other value clears it.
			if ("true".equals(isReply)) {
				viewCache.replyText.setTextColor(Color.parseColor("#00D000"));
				viewCache.replyText.setText("回复");
			} else if ("false".equals(isReply)){
				viewCache.replyText.setTextColor(Color.parseColor("#D00000"));
				viewCache.replyText.setText("未回复");
			} else {
				viewCache.replyText.setText("");
			}
		
		
		//视频与音频
		viewCache.mediaIcon.setOnClickListener(new MediaClickListener(
				this, position));
		// New listeners are made on each bind so that a recycled row's markers hold its current
		// position; for an entry with both, the audio icon opens the audio and the video marker
		// the video.
		viewCache.videoImage.setOnClickListener(new MediaPlayClickListener(
				this, position));
		return convertView;
	}

}
