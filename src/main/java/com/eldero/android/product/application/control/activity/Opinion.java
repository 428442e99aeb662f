/*
 * Lets a user send feedback and lists the feedback already sent under the same login name.
 * initData reads the stored user id, builds an OpinionRequestCallback around a handler for this
 * activity, attaches an empty OpinionListAdapter and starts loading the list. The submit and back
 * buttons are bound by @OnClick, and submitting needs non-blank content.
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.application.cache.OpinionRequestCallback;
import com.eldero.android.product.application.control.adapter.OpinionListAdapter;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 意见反馈：提交意见，显示本用户（游客为空登录名）提交过的意见
 */
@ContentView(R.layout.product_opinion)
public class Opinion extends BaseActivity {

	@ViewInject(R.id.opinion_content)
	EditText contentEdit;
	@ViewInject(R.id.opinion_contact)
	private EditText contactEdit;
	@ViewInject(R.id.opinion_list)
	private ListView listView;

	OpinionListAdapter adapter;
	OpinionRequestCallback requestCallback;
	/**
	 * Stays empty when no user id is stored, and that empty name then goes with both the list
	 * request and each submission.
	 */
	String loginname = "";

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		UserInfoEntity userInfo = new UserModel(this, null).getUserInfo();
		if (userInfo != null && userInfo.getUserId() != null) {
			loginname = userInfo.getUserId();
		}
		Handler handler = new OpinionHandler(this);
		// The callback is only created here, so loadList and submitClick depend on initData having
		// run first.
		requestCallback = new OpinionRequestCallback(this, handler);
		adapter = new OpinionListAdapter(this, new ArrayList());
		listView.setAdapter(adapter);
		loadList();
	}

	/** 从最新的开始加载意见列表，结果为 MSG_LIST */
	void loadList() {
		requestCallback.loadOpinionList("", 1, loginname);
	}

	@OnClick(R.id.opinion_submit)
	public void submitClick(View view) {
		String content = contentEdit.getText().toString().trim();
		// The content was trimmed, so text of only spaces counts as empty and shows a toast
		// instead of sending a request; the contact may stay empty.
		if ("".equals(content)) {
			ToastHelper.getInstance().showToast(getString(R.string.opinion_content_empty), this);
			return;
		}
		requestCallback.submitOpinion(content, contactEdit.getText().toString().trim(), loginname);
	}

	@OnClick(R.id.top_back_btn)
	public void backClick(View view) {
		finish();
		// Runs after finish to set the exit transition: no animation for the screen coming back
		// and activity_out for this one.
		overridePendingTransition(0, R.anim.activity_out);
	}
}
