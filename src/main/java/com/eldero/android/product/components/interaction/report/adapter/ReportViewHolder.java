package com.eldero.android.product.components.interaction.report.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.view.CircleImageView;

/**
 * The type View cache.
 */
class ReportViewHolder {
	//头像
		CircleImageView headerImage;
		//头像图片的加载目标
		ImageView itemImage;
		//姓名
		TextView nameText;
		//留言的标题
		TextView contentText;
		//留言的时间
		TextView timeText;
		//类别
		TextView typeText;
		//判断是否回复,已回复和未回复
		TextView replyText;
		//与留言同时发送的音频或者附件视频
		ImageView mediaIcon;
		/**
		 * Attached picture. The adapter sizes it to a square of screen width when the row is
		 * inflated.
		 */
		ImageView contentImage;
		
		//视频播放标记
	ImageView videoImage;
	/**
	 * One holder per inflated row, stored as the view's tag and reused when the row is recycled.
	 */
	final ReportListAdapter adapter;
		   /**
	    * Instantiates a new Report view holder.
	    *
	    * @param adapter the adapter
	    */
	   ReportViewHolder(ReportListAdapter adapter) {
			this.adapter = adapter;
		}
	}
