/*
 * Applies LoanRecordQuerier replies to LoanQueryActivity on the main thread. Every branch
 * dismisses the progress dialog and ends the refresh state. On code 111 it takes the static
 * LoanRecordListParser.records, appends them to loanItems, fills the four summary views from the
 * first held record and installs a new adapter. Code 0 and any other code only show a toast.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.payment.publicFunds.data.LoanRecord;
import com.eldero.android.product.components.payment.publicFunds.data.LoanRecordListParser;
import com.eldero.android.product.components.payment.publicFunds.history.LoanHistoryAdapter;
import com.eldero.lxzw.jmportal.activity.R;

class LoanQueryHandler extends Handler {
    LoanQueryHandler(LoanQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 111) {
            activity.progressDialog.dismiss();
            activity.listView.onRefreshComplete();
            activity.loanItemsCopy = LoanRecordListParser.records;
            // Appends, so refreshes grow the list; loanItemsCopy ends up sharing the parser's
            // static list object.
            activity.loanItems.addAll(activity.loanItemsCopy);
            if (activity.loanItems.size() != 0) {
                // The source is set only for a non-empty getFrom; otherwise the layout's own text
                // stays.
                if (!"".equals(((LoanRecord) activity.loanItems.get(0))
                        .getFrom())) {
                    activity.sourceView.setText((new StringBuilder(
                            "信息来源:"))
                            .append(
                                    ((LoanRecord) activity.loanItems
                                            .get(0)).getFrom())
                            .toString());
                }
                // Amounts go through highlight with 元 appended, so the number is coloured and the
                // unit is not; the two dates are shown as returned.
                activity.loanAmountView
                        .setText(activity.highlight(new StringBuilder(String.valueOf(((LoanRecord) activity.loanItems
                                .get(0)).getLoanAmount())).append("元")
                                .toString()));
                activity.deadlineView.setText(((LoanRecord) activity.loanItems.get(0)).getStopDate());
                activity.principalView.setText(activity.highlight(new StringBuilder(String
                        .valueOf(((LoanRecord) activity.loanItems.get(0))
                                .getPrincipal())).append("元").toString()));
                activity.lastRepayView
                	.setText(((LoanRecord)activity.loanItems.get(0)).getRecentDate());
                // A fresh adapter over the whole accumulated list replaces the old one on each
                // success reply.
                activity.adapter = new LoanHistoryAdapter(
                        activity, R.layout.publicfunds_history_item,
                        activity.loanItems);
                activity.listView.setAdapter(activity.adapter);
            } else {
                // An empty list after appending means no reply so far has held a record; only the
                // toast is shown, and the summary views keep their layout text.
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "未能查询到相关数据",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == 0) {
            activity.progressDialog.dismiss();
            activity.listView.onRefreshComplete();
            Toast.makeText(activity,
                    "网络超时",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.progressDialog.dismiss();
            activity.listView.onRefreshComplete();
            Toast.makeText(activity, "未能查询到相关数据",
                    Toast.LENGTH_SHORT).show();
        }
    }

    final LoanQueryActivity activity;
}
