/*
 * List adapter that shows feedback entries as rows with author, formatted time and indented
 * content. setItems swaps in a new list and refreshes the view; getView reuses recycled rows and
 * fills them from the OpinionEntity at that position.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.platform.util.TimeFormatter;
import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.application.opinion.OpinionEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 描述显示建议列表适配器
 */
public class OpinionListAdapter extends BaseAdapter {

	private Activity act;
	private ArrayList items = new ArrayList();

	public OpinionListAdapter(Activity activity, ArrayList items) {
		this.act = activity;
		this.items = items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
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
		if (view == null) {
			view = LayoutInflater.from(act).inflate(R.layout.product_opinion_list_item, null);
		}
		TextView title = ViewFinder.find(view, R.id.opinionlist_item_title);
		TextView time = ViewFinder.find(view, R.id.opinionlist_item_time);
		TextView content = ViewFinder.find(view, R.id.opinionlist_item_content);

		OpinionEntity oe = (OpinionEntity) items.get(position);
		String loginname = oe.getLoginName();
		// A null or empty login name falls back to a fixed visitor label.
		if (loginname == null || "".equals(loginname))
			loginname = "游客";

		String createtime = oe.getCreateTime();
		// createTime must hold digits that parse as a long before formatting; other text makes
		// Long.parseLong throw NumberFormatException, while null or empty shows an empty time.
		if (createtime != null && !"".equals(createtime)) {
			createtime = TimeFormatter.format(Long.parseLong(createtime));
		} else {
			createtime = "";
		}

		title.setText(loginname);
		time.setText(createtime);
		// Two full-width spaces are prepended as a first-line indent; a null content prints as
		// "null".
		content.setText("　　" + oe.getContent());

		return view;

	}
}
