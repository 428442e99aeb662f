/*
 * Opens the report-send screen, or the configured login screen when no user is logged in, naming
 * ReportSendActivity in the tragetName extra. On both routes the fragment's category list travels
 * in a Bundle under tragetBundle.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldero.android.product.components.base.user.activity.UserCommonLogin;
import com.eldero.android.product.components.base.user.activity.UserPhoneLogin;
import com.eldero.android.product.components.base.user.activity.UserSocialLogin;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.interaction.report.activity.ReportSendActivity;
import com.eldero.android.product.net.AppConfig;

class ReportListSendClickListener implements View.OnClickListener {

	final ReportListFragment fragment;

	ReportListSendClickListener(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		UserInfoEntity userInfo = fragment.userManager.getUserInfo();
		// One intent serves both routes, so the category bundle added below reaches either the
		// login screen or the send screen.
		Intent intent = new Intent();
		// not logged in: open the configured login screen, which then forwards to the target
		if (userInfo == null) {
			// The login screen follows AppConfig.loginType 0, 1 or 2. Any other value leaves the
			// intent without a target class.
			if (AppConfig.loginType == 0) {
				intent.setClass(fragment.getActivity(), UserCommonLogin.class);
			} else if (AppConfig.loginType == 1) {
				intent.setClass(fragment.getActivity(), UserPhoneLogin.class);
			}  else if (AppConfig.loginType == 2) {
				intent.setClass(fragment.getActivity(), UserSocialLogin.class);
			}
			intent.putExtra("tragetName", "com.eldero.android.product.components.interaction.report.activity.ReportSendActivity");
		} else {
			intent.setClass(fragment.getActivity(), ReportSendActivity.class);
		}
		Bundle bundle = new Bundle();
		// sortList is whatever message 123 stored, or the fragment's initial empty list before
		// that. It can go through putSerializable because ArrayList is Serializable.
		bundle.putSerializable("sortList", fragment.sortList);
		intent.putExtra("tragetBundle", bundle);
		fragment.startActivity(intent);
	}

}
