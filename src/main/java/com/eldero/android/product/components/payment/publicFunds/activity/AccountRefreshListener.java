/*
 * Handles a pull-to-refresh on the account list by asking the activity's RecordQuerier for more
 * records when the network is available; the reply arrives through AccountQueryHandler.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.widget.Toast;

import com.eldero.android.platform.util.net.NetUtils;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.product.components.payment.publicFunds.data.PublicFundsRecord;
import com.eldero.lxzw.jmportal.activity.R;

class AccountRefreshListener implements OnRefreshListener {
	AccountRefreshListener(AccountQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Passes the infoId of the last held record, or an empty string when none is held; without
		// network it ends the refresh state itself, since no query is sent and no reply will come.
		if (NetUtils.isNetworkAvailable(activity))
			activity.queryService.query(
					activity.account,
					activity.pfaId,
					activity.accountItems.isEmpty() ? "" :
					((PublicFundsRecord) activity.accountItems.get(activity.accountItems
							.size() - 1)).getInfoId());
		else {
			activity.listView.onRefreshComplete();
			Toast.makeText(activity, activity.getString(R.string.bad_net), Toast.LENGTH_SHORT)
					.show();
		}
	}

	final AccountQueryActivity activity;
}
