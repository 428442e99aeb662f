/*
 * Email/account login screen whose layout and views are declared with xUtils annotations and set
 * up through BaseActivity's hook methods. initData creates the handler before the UserModel,
 * because the model is built with that handler. It then wires the click listeners and text
 * watchers, each of which holds this activity and reads its package-private fields. Intent extras
 * can name an activity to open after login, plus a bundle for it. initViews uses the injected
 * views, so injection must happen before that hook runs.
 */
package com.eldero.android.product.components.base.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.view.EditTextWithDelete;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.user_common_login)
public class UserCommonLogin extends BaseActivity {

	/**
	 * Points to the most recently resumed login screen. Cleared when that screen is destroyed.
	 */
	public static UserCommonLogin instance = null;

	@ViewInject(R.id.top_back_btn)
	public  Button backButton;
	@ViewInject(R.id.top_title_txt)
	public TextView titleView;
	@ViewInject(R.id.user_login_account)
	EditTextWithDelete accountInput;
	@ViewInject(R.id.user_login_password)
	EditTextWithDelete passwordInput;
	@ViewInject(R.id.user_login_btn)
	Button loginButton;
	@ViewInject(R.id.user_register_btn)
	private Button registerButton;

	public ProgressDialog progressDialog;
	public Handler handler;
	UserModel userModel;

	/**
	 * These hold the activity class name to open after login and the bundle handed to it, both
	 * read from intent extras. Either is null when its extra is absent.
	 */
	String targetName;
	Bundle targetBundle;
	UserInfoEntity userInfo = new UserInfoEntity();
	boolean accountFilled = false;
	boolean passwordFilled = false;


	/**
	 * The listeners are created during construction, before any view is injected. They therefore
	 * get only this activity and must read its views when their events fire.
	 */
	public View.OnClickListener loginClickListener = new LoginClickListener(this);


	public View.OnClickListener registerClickListener = new CommonLoginRegisterClickListener(this);


	public TextWatcher accountWatcher = new CommonLoginAccountWatcher(this);


	public TextWatcher passwordWatcher = new CommonLoginPasswordWatcher(this);


	@SuppressLint("HandlerLeak")
	public void initHandler() {
		handler = new CommonLoginHandler(this);
	}


	private void initListeners() {
		// The model is given handler here, so initHandler has to run first or the model receives
		// null.
		userModel = new UserModel(this, handler);
		loginButton.setOnClickListener(loginClickListener);
		registerButton.setOnClickListener(registerClickListener);
		backButton.setOnClickListener(new BackClickListener(this));
		accountInput.addTextChangedListener(accountWatcher);
		passwordInput.addTextChangedListener(passwordWatcher);
	}

	@Override
	public void initViews() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		titleView.setText(R.string.user_login_title);
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		// The title, dialog and back arrow are set before the superclass hook runs.
		super.initViews();
	}


	@Override
	public void initData() {
		initHandler();
		initListeners();
		super.initData();
	}


	@Override
	public void loadIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
		// The superclass hook runs after the extras are read.
		super.loadIntentExtras();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears queued messages so none of them is handled after this screen is destroyed.
		handler.removeCallbacksAndMessages(null);
		// Clears the field only if it still points here, because a newer login screen may have
		// replaced it.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onResume() {
		instance = this;
		super.onResume();
	}

}
