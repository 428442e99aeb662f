/*
 * Checks the write-screen form and builds the submission bundle. Inputs are copied into activity
 * fields, checked in a fixed order where the first failing check shows its toast and stops, and
 * then packed into a Bundle. With a user id the mail is submitted at once behind a progress
 * dialog. Without one, the bundle goes to LeaderMailyanzheng, and LeaderMialyanzhengtwo later adds
 * the verification code and submits it.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailWriteSubmitListener implements View.OnClickListener {

	final LeaderMailWrite activity;

	LeaderMailWriteSubmitListener(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public void onClick(View v) {
		activity.titleText = activity.titleInput.getText().toString();
		activity.nameText = activity.nameInput.getText().toString();
		activity.phoneText = activity.phoneInput.getText().toString();
		activity.emailText = activity.mailInput.getText().toString();
		activity.contentText = activity.contentInput.getText().toString();

		// Check order is title, name, phone presence, phone format, content, then email format.
		// For example, an empty title with a malformed phone reports only the title.
		if ("".equals(activity.titleText)) {//标题不能为空
			ToastHelper.getInstance().showToast("请输入标题", activity);
		} else if ("".equals(activity.nameText)) {//姓名不能为空
			ToastHelper.getInstance().showToast("请输入姓名", activity);
		} else if ("".equals(activity.phoneText)) {//电话不能为空
			ToastHelper.getInstance().showToast("请输入手机号码", activity);
		} else if (!"".equals(activity.phoneText) && !activity.isValidPhone(activity.phoneText)) {
			ToastHelper.getInstance().showToast("请输入正确的手机号码", activity);
		} else if ("".equals(activity.contentText)) { //内容不能为空
			ToastHelper.getInstance().showToast("请输入内容", activity);
		} else if (!"".equals(activity.emailText) && !activity.isValidEmail(activity.emailText)) {
			ToastHelper.getInstance().showToast("请输入正确的邮箱", activity);
		} else {//一切OK可以提交
			// Keys here are what the model receives; the verification path adds "code" to this
			// same bundle later.
			Bundle bundle = new Bundle();
			bundle.putString("sysid", AppConfig.mailSysId);
			bundle.putString("ispublic", activity.publicFlag);
			bundle.putString("title", activity.titleText);
			bundle.putString("name", activity.nameText);
			bundle.putString("mphone", activity.phoneText);
			bundle.putString("email", activity.emailText);
			bundle.putString("content", activity.contentText);
			bundle.putString("groupid", activity.groupId);
			bundle.putString("userid", activity.userId);
			// filepath is stored as the string form of the activity's filePathBuffer.
			bundle.putString("filepath", String.valueOf(activity.filePathBuffer));
			// A missing or empty userId sends the same bundle through the verification screens
			// instead of submitting it here.
			if (activity.userId != null && !"".equals(activity.userId)) {
				LeaderMailModel mailModel = new LeaderMailModel(activity,
						activity.handler);
				// A non-cancelable progress dialog; LeaderMailWriteResultHandler dismisses
				// activity.progressDialog when it handles the reply.
				activity.progressDialog = ProgressDialog.show(activity, "", "请稍候...", true, false);
				mailModel.submitEntity(bundle);
			} else {//未验证手机号码先验证
				Intent intent = new Intent(activity, LeaderMailyanzheng.class);
				intent.putExtra("bundle", bundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.activity_in, 0);
			}
		}
	}
}
