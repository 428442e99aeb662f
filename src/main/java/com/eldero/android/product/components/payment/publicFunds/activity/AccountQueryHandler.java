/*
 * Turns RecordQuerier replies into screen updates for AccountQueryActivity. Every branch dismisses
 * the progress dialog and ends the list's refresh state. The 111 branch reads the parsed records
 * from the static RecordListParser.records, appends them to the activity's list and rebuilds the
 * header and adapter, while any other code only shows a toast.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.payment.publicFunds.data.PublicFundsRecord;
import com.eldero.android.product.components.payment.publicFunds.data.RecordListParser;
import com.eldero.android.product.components.payment.publicFunds.history.AccountHistoryAdapter;
import com.eldero.lxzw.jmportal.activity.R;

class AccountQueryHandler extends Handler {
	AccountQueryHandler(AccountQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 111) {
			activity.progressDialog.dismiss();
			activity.listView.onRefreshComplete();
			activity.accountItemsCopy = RecordListParser.records;
			// Appends rather than replaces, so each refresh adds its records after those already
			// held; accountItemsCopy now refers to the parser's static list object itself.
			activity.accountItems.addAll(activity.accountItemsCopy);
			if (activity.accountItems.size() != 0) {
				// The header always shows the first held record, so appended pages do not change
				// it; the source line is set only when getFrom is not empty, otherwise the
				// layout's text stays.
				if (!"".equals(((PublicFundsRecord) activity.accountItems
						.get(0)).getFrom())) {
					activity.sourceView
							.setText((new StringBuilder("信息来源:"))
									.append(
											((PublicFundsRecord) activity.accountItems
													.get(0)).getFrom())
									.toString());
				}
				activity.accountView
						.setText(((PublicFundsRecord) activity.accountItems
								.get(0)).getNumber());
				activity.balanceView
						.setText(activity
								.highlight((new StringBuilder(String
										.valueOf(((PublicFundsRecord) activity.accountItems
												.get(0)).getCountBalance())))
										.append("元").toString()));
				// A new adapter wraps the whole accumulated list on each success reply and
				// replaces the previous one.
				activity.adapter = new AccountHistoryAdapter(activity,
						R.layout.publicfunds_history_item, activity.accountItems);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.progressDialog.dismiss();
				Toast.makeText(activity, "未能查询到相关数据", Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == 0) {
			activity.progressDialog.dismiss();
			activity.listView.onRefreshComplete();
			Toast.makeText(activity, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			activity.progressDialog.dismiss();
			activity.listView.onRefreshComplete();
			Toast.makeText(activity, "未能查询到相关数据",
					Toast.LENGTH_SHORT).show();
		}
	}

	final AccountQueryActivity activity;
}
