/*
 * Shows each MailAddress in the given list as a row with its title, submit time and processing
 * state. It keeps the caller's list reference, so items the caller appends appear after
 * notifyDataSetChanged, which is how LeaderMailList adds pages.
 */
package com.eldero.android.product.components.interaction.leaderMail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.leaderMail.model.MailAddress;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class LeaderMailListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every element must be a MailAddress, because getView casts each one.
     */
    private ArrayList items;

    public LeaderMailListAdapter(Context context, ArrayList items) {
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
        // The row id is simply the position, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and never reuses convertView; inflating with a null
        // parent means the item layout's own root layout params are not applied.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.leadermail_list_item, null);
        TextView numberTextView = (TextView) convertView
                .findViewById(R.id.maillist_item_title);
        TextView timeTextView = (TextView) convertView
                .findViewById(R.id.maillist_item_time);
        TextView stateTextView = (TextView) convertView
                .findViewById(R.id.maillist_item_state);
        numberTextView.setText(((MailAddress) items.get(position)).getTitle());
        timeTextView.setText("提交时间：" + ((MailAddress) items.get(position)).getSubmitDate());
        stateTextView.setText("处理状态：" + ((MailAddress) items.get(position)).getState());
        return convertView;
    }
}
