/*
 * Binds LoanRecord items to history rows, reusing recycled rows through a LoanHistoryHolder kept
 * in each row's tag; it uses the same row view ids as the account list.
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

import com.eldero.android.product.components.payment.publicFunds.data.LoanRecord;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.List;

public class LoanHistoryAdapter extends ArrayAdapter {

	private int layoutResId;

	public LoanHistoryAdapter(Context context, int layoutId, List items) {
		super(context, layoutId, items);
		layoutResId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanRecord record = (LoanRecord)getItem(position);
		View view;
		LoanHistoryHolder holder;
		// New rows are inflated and have their views looked up once; recycled rows take the holder
		// from their tag.
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
			holder = new LoanHistoryHolder(this);
			holder.dateView = (TextView) view.findViewById(R.id.history_date);
			holder.businessView = (TextView) view.findViewById(R.id.history_business);
			holder.amountView = (TextView) view.findViewById(R.id.history_amount);
			holder.amountCountView = (TextView) view.findViewById(R.id.history_amountcount);
			holder.selectionLayout = (LinearLayout) view.findViewById(R.id.history_selection);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (LoanHistoryHolder) view.getTag();
		}
		// The shared row fields are filled from loan data: subtext goes in the business slot and
		// nper in the amount slot.
		holder.dateView.setText(record.getDate());
		holder.businessView.setText(record.getSubtext());
		holder.amountView.setText(record.getNper());
		holder.amountCountView.setText(record.getAmountCount());
		// The background is set on each bind so a recycled row never keeps the other parity's
		// colour: even positions are grey, odd ones white (-1 is 0xFFFFFFFF).
		if (position % 2 == 0) {
			holder.selectionLayout.setBackgroundColor(Color.parseColor("#cccccc"));
		} else {
			holder.selectionLayout.setBackgroundColor(-1);
		}

		holder.businessView.setTextColor(Color.parseColor("#0099FF"));

		return view;
	}

}
