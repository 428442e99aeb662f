/*
 * Phone-number login screen that finds its views by hand and wires them in onCreate. Login,
 * register and text events go to separate listener and watcher classes, each holding this
 * activity. A static instance field exposes the live screen, so the registration flow can close it
 * after a successful sign-up and auto-login. Intent extras can name an activity to open after
 * login, plus a bundle for it.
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

public class UserPhoneLogin extends BaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points here. RegisterSecondHandler
	 * uses it to finish this screen once registration has logged the user in.
	 */
	public static UserPhoneLogin instance = null;

	public Button backButton;
	public Button settingButton;

	public TextView titleView;
	EditTextWithDelete accountInput;
	EditTextWithDelete passwordInput;
	Button loginButton;
	private TextView registerTextView;


	public ProgressDialog progressDialog;
	public Handler handler;
	UserModel userModel;

	/**
	 * Optional post-login target class name and bundle, read from the "tragetName" and
	 * "tragetBundle" extras.
	 */
	String targetName;
	Bundle targetBundle;
	UserInfoEntity userInfo = new UserInfoEntity();
	boolean accountFilled = false;
	boolean passwordFilled = false;


	/**
	 * The listeners and watchers are built during construction, before findViews runs. They must
	 * therefore reach the views through this activity only when their events fire.
	 */
	public View.OnClickListener loginClickListener = new PhoneLoginClickListener(this);


	public View.OnClickListener registerClickListener = new PhoneLoginRegisterClickListener(this);


	public TextWatcher accountWatcher = new PhoneLoginAccountWatcher(this);


	public TextWatcher passwordWatcher = new PhoneLoginPasswordWatcher(this);


	/**
	 * Must run after setContentView. It also prepares the progress dialog and hides the settings
	 * button.
	 */
	private void findViews() {
		backButton = (Button) this.findViewById(R.id.top_back_btn);
		settingButton = (Button) this.findViewById(R.id.top_setting_btn);
		titleView = (TextView) this.findViewById(R.id.top_title_txt);
		accountInput = (EditTextWithDelete) findViewById(R.id.user_login_account);
		passwordInput = (EditTextWithDelete) findViewById(R.id.user_login_password);
		loginButton = (Button) findViewById(R.id.user_login_btn);
		registerTextView = (TextView) findViewById(R.id.user_register_txt);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		titleView.setText(R.string.user_login_title);
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		settingButton.setVisibility(View.GONE);
	}


	private void initListeners() {
		// The model is built with handler, so initHandler must have run already, as onCreate
		// guarantees.
		userModel = new UserModel(this, handler);
		loginButton.setOnClickListener(loginClickListener);
		registerTextView.setOnClickListener(registerClickListener);
		backButton.setOnClickListener(new BackClickListener(this));
		accountInput.addTextChangedListener(accountWatcher);
		passwordInput.addTextChangedListener(passwordWatcher);
	}


	@SuppressLint("HandlerLeak")
	public void initHandler() {
		handler = new PhoneLoginHandler(this);
	}


	@Override
	public void loadIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_phone_login);
		// Published as soon as the layout is set, so the registration flow can find this screen
		// while it is in the back stack.
		instance = this;
		loadIntentExtras();
		findViews();
		// The handler is created after findViews and before initListeners, because initListeners
		// passes it to the UserModel.
		initHandler();
		initListeners();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes queued messages so no reply is handled after the screen closes.
		handler.removeCallbacksAndMessages(null);
		// Clears the field only if no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
	}

}
