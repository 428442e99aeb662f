/*
 * Lists departments: each row is a leadermail_department_item whose department_name shows the
 * groupName of the MailContact at that position. Recycled rows are only relabelled.
 */
package com.eldero.android.product.components.interaction.leaderMail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.leaderMail.model.MailContact;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 部门列表的数据适配器：每行显示一个部门名称
 */
public class DepartmentAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list of MailContact items; the group name is kept in groupName.
	 */
	private ArrayList items;

	public DepartmentAdapter(Context context, ArrayList items) {
		this.context = context;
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
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null root drops the item layout's own root layout params, so the
			// list view gives the row default ones.
			convertView = LayoutInflater.from(context).inflate(R.layout.leadermail_department_item, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.department_name);
		// Every item must be a MailContact, or this cast throws ClassCastException.
		nameView.setText(((MailContact) items.get(position)).getGroupName());
		return convertView;
	}
}
