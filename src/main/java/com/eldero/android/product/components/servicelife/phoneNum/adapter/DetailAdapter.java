/*
 * Feeds a fixed five-row list from one TelephoneDetail. Row 0 shows the name and image, and rows 1
 * and 4 show its number and description. Rows 2 and 3 show literal titles and values written in
 * the code. Each row inflates its own layout.
 */
package com.eldero.android.product.components.servicelife.phoneNum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.product.components.servicelife.phoneNum.model.TelephoneDetail;
import com.eldero.lxzw.jmportal.activity.R;

public class DetailAdapter extends BaseAdapter{
	
	private Activity activity;
	private TelephoneDetail detailItem;
	
	public DetailAdapter(Activity activity,TelephoneDetail detailItem) {
		this.activity=activity;
		this.detailItem=detailItem;
	}

	public int getCount() {
		// The row count is fixed at five whatever detailItem holds, matching positions 0 to 4 in
		// getView.
		return 5;
	}

	public Object getItem(int position) {
		// No row maps to a model object, so every position yields null.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is only the fallback. Positions 0 to 4 each inflate a new view, and any other
	 * position returns convertView unchanged.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(position==0){
			view= LayoutInflater.from(activity).inflate(R.layout.phonenum_detail_list_item_top, null);
			TextView name=(TextView) view.findViewById(R.id.detail_name);
			ImageView img=(ImageView) view.findViewById(R.id.detail_img);
			name.setText(detailItem.getName());
			// The listener places the bitmap on img once loading finishes successfully.
			ImageLoaderHelper.displayImage(detailItem.getImage(), img, new DetailImageListener(img));
		}else if(position==1){
			view= LayoutInflater.from(activity).inflate(R.layout.phonenum_detail_list_item2, null);
			TextView title=(TextView) view.findViewById(R.id.detail_title2);
			TextView msg=(TextView) view.findViewById(R.id.detail_msg2);
			title.setText("市长热线1");
			msg.setText(detailItem.getNumber());
		}else if(position==2){
			view= LayoutInflater.from(activity).inflate(R.layout.phonenum_detail_list_item2, null);
			TextView title=(TextView) view.findViewById(R.id.detail_title2);
			TextView msg=(TextView) view.findViewById(R.id.detail_msg2);
			title.setText("市长热线2");
			msg.setText("010-12345678");
		}else if(position==3){
			view= LayoutInflater.from(activity).inflate(R.layout.phonenum_detail_list_item2, null);
			TextView title=(TextView) view.findViewById(R.id.detail_title2);
			TextView msg=(TextView) view.findViewById(R.id.detail_msg2);
			title.setText("网址");
			msg.setText("http://www.baidu.com");
		}else if(position==4){
			view= LayoutInflater.from(activity).inflate(R.layout.phonenum_detail_list_item2, null);
			TextView title=(TextView) view.findViewById(R.id.detail_title2);
			TextView msg=(TextView) view.findViewById(R.id.detail_msg2);
			title.setText("简介");
			msg.setText(detailItem.getDetail());
			// Only the description row gets a text size of 16.
			msg.setTextSize(16);
		}
		return view;
	}

}
