/*
 * Re-queries loan records on a pull-to-refresh, sending the infoId of the last held record;
 * LoanQueryHandler appends the reply.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.widget.Toast;

import com.eldero.android.platform.util.net.NetUtils;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.product.components.payment.publicFunds.data.LoanRecord;
import com.eldero.lxzw.jmportal.activity.R;

class LoanRefreshListener implements OnRefreshListener {
    LoanRefreshListener(LoanQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // An empty list sends an empty string, as the first query does; with no network the
        // refresh state is ended here because no reply will come.
        if (NetUtils.isNetworkAvailable(activity))
            activity.queryService.queryLoan(activity.account, activity.loanId, 
            		activity.loanItems.isEmpty() ? "" :
            		((LoanRecord) activity.loanItems.get(activity.loanItems.size()-1)).getInfoId());
        else {
            activity.listView.onRefreshComplete();
            Toast.makeText(activity,
                  activity.getString(R.string.bad_net), Toast.LENGTH_SHORT)
                  .show();
        }
    }

    final LoanQueryActivity activity;
}
