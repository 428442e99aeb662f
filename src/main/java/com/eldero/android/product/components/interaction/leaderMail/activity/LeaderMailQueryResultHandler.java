/*
 * Handles the reply to a query started by LeaderMailQuerySearchListener. A non-empty result other
 * than "error" opens LeaderMailContent with from set to "chaxun", the result and the typed
 * credentials; any other result shows a not-found toast.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailQueryResultHandler extends Handler {

	final LeaderMailChaxun activity;

	LeaderMailQueryResultHandler(LeaderMailChaxun leaderMailChaxun) {
		super();
		this.activity = leaderMailChaxun;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog opened by the search is dismissed for every message, before arg1 is
		// checked.
		activity.progressDialog.dismiss();
		if (msg.arg1 == 444) {
			//接口返回的信件办理结果
			String result = ((String) msg.obj).trim();
			if (result != null && !"error".equals(result) && !"".equals(result)) {
				//获取到结果，进信件办理详情页
				Intent intent = new Intent(activity, LeaderMailContent.class);
				// The "chaxun" value makes the evaluate listener send the mail number and query
				// code instead of a transact id.
				intent.putExtra("from", "chaxun");
				intent.putExtra("content", result);
				intent.putExtra("mailnumber", activity.mailNumber);
				intent.putExtra("querycode", activity.queryCode);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.activity_in, 0);
			} else {
				ToastHelper.getInstance().showToast("未查询到办件信息", activity);
			}
		}
	}
}
