/*
 * Search button of LeaderMailChaxun: copies both inputs into the activity and rejects the search
 * if either is empty. Otherwise it shows a blocking progress dialog and asks the mail model to
 * query.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class LeaderMailQuerySearchListener implements View.OnClickListener {

	final LeaderMailChaxun activity;

	LeaderMailQuerySearchListener(LeaderMailChaxun leaderMailChaxun) {
		this.activity = leaderMailChaxun;
	}

	@Override
	public void onClick(View v) {
		activity.mailNumber = activity.mailNumberInput.getText().toString();
		activity.queryCode = activity.queryCodeInput.getText().toString();
		if ("".equals(activity.mailNumber) || "".equals(activity.queryCode)) {
			//未输入信件编号或查询码
			Toast.makeText(activity, "请输入受理编号和查询码！", Toast.LENGTH_SHORT).show();
		} else {
			//去接口获取信件办理结果情况
			activity.progressDialog = ProgressDialog.show(activity, "", "请稍候...", true, false);
			activity.mailModel.queryMail(activity.mailNumber, activity.queryCode);
		}
	}
}
