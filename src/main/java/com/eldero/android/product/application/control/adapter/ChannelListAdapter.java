/*
 * List adapter for channel entries: each row shows an IndexFrameEntity's name and its first
 * picture, loaded through ImageLoaderHelper with a ChannelImageListener. The list passed to the
 * constructor is used as is, and item ids are just positions.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 栏目列表入口
 */
public class ChannelListAdapter extends BaseAdapter {

	private ArrayList items = new ArrayList();
	private Context context;

	public ChannelListAdapter( ArrayList items,Context context){
		this.items = items;
		this.context = context;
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Every element must be an IndexFrameEntity, or this cast throws ClassCastException.
		final IndexFrameEntity entity = (IndexFrameEntity) items.get(position);
		// Recycled rows are reused, so text and image are set again on every call.
		if (view == null) {
			view = LayoutInflater.from(context).inflate( R.layout.product_left_fragment_item, null); 
		}
		RelativeLayout itemRl = ViewFinder.find(view, R.id.item_rl);
		ImageView channelImage = ViewFinder.find(view, R.id.channel_img);
		TextView title = ViewFinder.find(view, R.id.channel_title);
		
		title.setText(entity.getName());

		// A new listener is created per call; the loader sets the bitmap on channelImage when
		// loading completes.
		ImageLoaderHelper.displayImage(entity.getFirstPic(), channelImage, new ChannelImageListener(this));//获取图片，作为栏目展示，添加监听

		return view;
	}


}
