/*
 * Shows each LeaderMailSubmitEntity in the given list as a row with its transaction number and
 * query code. It keeps the caller's list reference, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.eldero.android.product.components.interaction.leaderMail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailSubmitEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 查询结果列表的数据适配器
 */
public class QueryResultAdapter extends BaseAdapter {

    private Context context;
    /**
     * Every element must be a LeaderMailSubmitEntity, because getView casts each one.
     */
    private ArrayList items;

    public QueryResultAdapter(Context context, ArrayList items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call instead of reusing convertView, and passes a null
        // parent.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.leadermail_file_code, null);
        TextView numberView = (TextView) convertView.findViewById(R.id.transactno);
        TextView codeView= (TextView) convertView.findViewById(R.id.querycode);
        numberView.setText(((LeaderMailSubmitEntity)items.get(position)).getSubmitTransactno());
        codeView.setText(((LeaderMailSubmitEntity)items.get(position)).getSubmitQuerycode());
        return convertView;
    }
}
