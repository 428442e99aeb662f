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
		activity.extraText1 = activity.titleInput.getText().toString();
		activity.extraText2 = activity.nameInput.getText().toString();
		activity.extraText3 = activity.phoneInput.getText().toString();
		activity.extraText4 = activity.mailInput.getText().toString();
		activity.extraText5 = activity.contentInput.getText().toString();

		if ("".equals(activity.extraText1)) {//标题不能为空
			ToastHelper.getInstance().showToast("请输入标题", activity);
		} else if ("".equals(activity.extraText2)) {//姓名不能为空
			ToastHelper.getInstance().showToast("请输入姓名", activity);
		} else if ("".equals(activity.extraText3)) {//电话不能为空
			ToastHelper.getInstance().showToast("请输入手机号码", activity);
		} else if (!"".equals(activity.extraText3) && !activity.isValidPhone(activity.extraText3)) {
			ToastHelper.getInstance().showToast("请输入正确的手机号码", activity);
		} else if ("".equals(activity.extraText5)) { //内容不能为空
			ToastHelper.getInstance().showToast("请输入内容", activity);
		} else if (!"".equals(activity.extraText4) && !activity.isValidEmail(activity.extraText4)) {
			ToastHelper.getInstance().showToast("请输入正确的邮箱", activity);
		} else {//一切OK可以提交
			Bundle bundle = new Bundle();
			bundle.putString("sysid", AppConfig.mailSysId);
			bundle.putString("ispublic", activity.publicFlag);
			bundle.putString("title", activity.extraText1);
			bundle.putString("name", activity.extraText2);
			bundle.putString("mphone", activity.extraText3);
			bundle.putString("email", activity.extraText4);
			bundle.putString("content", activity.extraText5);
			bundle.putString("groupid", activity.groupId);
			bundle.putString("userid", activity.userId);
			bundle.putString("filepath", String.valueOf(activity.textBuffer));
			if (activity.userId != null && !"".equals(activity.userId)) {
				LeaderMailModel mailModel = new LeaderMailModel(activity,
						activity.handler);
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
