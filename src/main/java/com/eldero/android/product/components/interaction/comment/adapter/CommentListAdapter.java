/*
 * Binds each CommentInfo of the shared list to a comment_list_item row, reusing a recycled row
 * when the list view passes one. The row's five views are fetched on every call, and every field
 * is set each time, so nothing from a recycled row's earlier comment stays visible.
 */
package com.eldero.android.product.components.interaction.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.TimeFormatter;
import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.product.components.interaction.comment.service.CommentInfo;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * Rows of CommentInfo: avatar, name ("游客" when none), time, address and text. It holds the
 * activity's own list, which the activity changes before notifyDataSetChanged.
 */
public class CommentListAdapter extends BaseAdapter {

	private final CommentListActivity activity;
	/**
	 * Kept by reference, so getCount and getItem always read the activity's current list.
	 */
	private final ArrayList items;

	public CommentListAdapter(CommentListActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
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
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false gives the row the parent's layout params without
			// attaching it, since the list view attaches rows itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.comment_list_item, parent, false);
		}
		CommentInfo info = (CommentInfo) items.get(position);
		ImageView head = ViewFinder.find(convertView, R.id.comment_item_head);
		TextView name = ViewFinder.find(convertView, R.id.comment_item_name);
		TextView time = ViewFinder.find(convertView, R.id.comment_item_time);
		TextView address = ViewFinder.find(convertView, R.id.comment_item_address);
		TextView content = ViewFinder.find(convertView, R.id.comment_item_content);
		// A null or empty avatar URL shows the bundled default head, which also replaces an avatar
		// left on a recycled row.
		if (info.getNameImage() != null && !"".equals(info.getNameImage())) {
			ImageLoaderHelper.displayImage(info.getNameImage(), head, null);
		} else {
			head.setImageResource(R.drawable.comment_item_headimage);
		}
		name.setText(info.getName() == null || "".equals(info.getName()) ? "游客" : info.getName());
		// infotime is in milliseconds.
		if (info.getInfoTime() != null && !"".equals(info.getInfoTime())) {
			time.setText(TimeFormatter.format(Long.valueOf(info.getInfoTime())));
		} else {
			// Cleared explicitly so a recycled row does not keep the previous comment's time.
			time.setText("");
		}
		// Address and content are set even when null, and TextView shows null as empty text.
		address.setText(info.getAddress());
		content.setText(info.getContext());
		return convertView;
	}
}
