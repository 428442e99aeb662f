/*
 * Binds PublicFundsRecord items to rows of the given layout for the account history list, reusing
 * recycled rows through an AccountHistoryHolder kept in each row's tag.
 */
package com.eldero.android.product.components.payment.publicFunds.history;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.components.payment.publicFunds.data.PublicFundsRecord;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.List;

public class AccountHistoryAdapter extends ArrayAdapter {

	private int layoutResId;

	public AccountHistoryAdapter(Context context, int layoutId, List items) {
		super(context, layoutId, items);
		layoutResId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublicFundsRecord record = (PublicFundsRecord) getItem(position);
		View view;
		AccountHistoryHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// stored in its tag, which assumes every row came from this adapter.
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
			holder = new AccountHistoryHolder(this);
			holder.dateView = (TextView) view.findViewById(R.id.history_date);
			holder.businessView = (TextView) view.findViewById(R.id.history_business);
			holder.amountView = (TextView) view.findViewById(R.id.history_amount);
			holder.amountCountView = (TextView) view.findViewById(R.id.history_amountcount);
			holder.selectionLayout = (LinearLayout) view.findViewById(R.id.history_selection);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AccountHistoryHolder) view.getTag();
		}
		holder.dateView.setText(record.getDate());
		holder.businessView.setText(record.getBusiness());
		holder.amountView.setText(record.getAmount());
		holder.amountCountView.setText(record.getAmountCount());
		// The background is set on every bind because a recycled row may carry the other parity's
		// colour: position 0 is grey #cccccc and position 1 is white (-1 is 0xFFFFFFFF).
		if (position % 2 == 0) {
			holder.selectionLayout.setBackgroundColor(Color.parseColor("#cccccc"));

		} else {
			holder.selectionLayout.setBackgroundColor(-1);

		}
		// The text colours are reapplied for each row, to the business and amount views.
		holder.businessView.setTextColor(Color.parseColor("#0099FF"));
		holder.amountView.setTextColor(Color.parseColor("#339999"));

		return view;
	}

}
