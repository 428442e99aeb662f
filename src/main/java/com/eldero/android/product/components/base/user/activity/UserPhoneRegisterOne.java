/*
 * First phone-registration step: the user enters a phone number and asks for a code. onCreate sets
 * the layout, publishes the static instance, reads the extras, finds the views, creates the
 * handler and then builds the UserModel with it before attaching the phone watcher and the
 * send-code listener. The static instance lets the second step finish this screen once
 * registration and login succeed.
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
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.lxzw.jmportal.activity.R;

public class UserPhoneRegisterOne extends BaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only if still this screen. RegisterSecondHandler
	 * finishes it through this field.
	 */
	public static UserPhoneRegisterOne instance = null;

	public  Button backButton;
	public Button settingButton;

	public TextView titleView;
	public EditTextWithDelete phoneInput;
	public Button sendCodeButton;


	public ProgressDialog progressDialog;
	public Handler handler;
	UserModel userModel;

	String targetName;
	Bundle targetBundle;
	/**
	 * Starts empty rather than null.
	 */
	String phoneValue = "";


	/**
	 * Created during construction, before the views exist, so it only gets this activity
	 * reference.
	 */
	public TextWatcher phoneWatcher = new PhoneNumberWatcher(this);

	public View.OnClickListener sendCodeClickListener = new PhoneSendCodeClickListener(this);



	private void findViews() {
		backButton = (Button) this.findViewById(R.id.top_back_btn);
		settingButton = (Button) this.findViewById(R.id.top_setting_btn);
		titleView = (TextView) this.findViewById(R.id.top_title_txt);
		phoneInput = (EditTextWithDelete) findViewById(R.id.user_register_phone);
		sendCodeButton = (Button) findViewById(R.id.user_sendcode_btn);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		titleView.setText(getString(R.string.user_register_title));
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		settingButton.setVisibility(View.GONE);
	}


	private void initListeners() {
		// handler is passed here, so initHandler must run before this method.
		userModel = new UserModel(this, handler);
		backButton.setOnClickListener(new BackClickListener(this));
		phoneInput.addTextChangedListener(phoneWatcher);
		sendCodeButton.setOnClickListener(sendCodeClickListener);
	}


	@SuppressLint("HandlerLeak")
	public void initHandler() {
		handler = new PhoneRegisterOneHandler(this);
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
		setContentView(R.layout.user_phone_register_writephone);
		instance = this;
		loadIntentExtras();
		findViews();
		initHandler();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		// The field is cleared before super.onDestroy, and only if no newer instance has taken it.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
