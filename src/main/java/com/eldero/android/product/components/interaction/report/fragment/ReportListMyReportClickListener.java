/*
 * Opens the user's own reports, going through a login screen when UserModel reports no logged-in
 * user. The login path passes ReportMyListActivity's class name as the tragetName extra. The
 * direct path starts the list with a custom entry animation.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import android.content.Intent;
import android.view.View;

import com.eldero.android.product.components.base.user.activity.UserCommonLogin;
import com.eldero.android.product.components.base.user.activity.UserPhoneLogin;
import com.eldero.android.product.components.base.user.activity.UserSocialLogin;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.interaction.report.activity.ReportMyListActivity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

class ReportListMyReportClickListener implements View.OnClickListener {

	final ReportListFragment fragment;

	ReportListMyReportClickListener(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		UserInfoEntity userInfo = fragment.userManager.getUserInfo();
		// A null user record from getUserInfo is treated as not logged in.
		if (userInfo == null) {
			Intent intent = new Intent();
			// The login screen follows AppConfig.loginType 0, 1 or 2, and any other value leaves
			// no target class. No category bundle is passed on this path.
			if (AppConfig.loginType == 0) {
				intent.setClass(fragment.getActivity(), UserCommonLogin.class);
			} else if (AppConfig.loginType == 1) {
				intent.setClass(fragment.getActivity(), UserPhoneLogin.class);
			} else if (AppConfig.loginType == 2) {
				intent.setClass(fragment.getActivity(), UserSocialLogin.class);
			}
			intent.putExtra("tragetName", "com.eldero.android.product.components.interaction.report.activity.ReportMyListActivity");
			fragment.startActivity(intent);
		} else {
			// Logged in: ReportMyListActivity is opened directly, with no extras.
			Intent intent = new Intent(fragment.getActivity(), ReportMyListActivity.class);
			fragment.startActivity(intent);
			// Placed right after startActivity so it applies to that transition: activity_in
			// animates the entering screen and 0 gives the leaving one no animation.
			fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
		}
	}
}
