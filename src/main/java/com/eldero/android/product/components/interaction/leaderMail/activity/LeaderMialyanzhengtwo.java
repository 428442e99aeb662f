/*
 * Second SMS verification step. It shows which number was sent the code, asks the model for a code
 * as soon as it is created, and wires the back, submit and resend buttons. Two handlers are made:
 * resultHandler receives the model's reply to this first request, while sendHandler is only stored
 * here.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 短信验证页面
 * 
 */
@SuppressLint("HandlerLeak") public class LeaderMialyanzhengtwo extends BaseActivity {
	private Button backButton;
	private Button startButton;
	private Button againButton;
	EditText codeInput;
	ProgressDialog progressDialog;
	private TextView hintText;

	/**
	 * Read from the intent's "phone" extra in initViews, next to the "bundle" extra.
	 */
	String phone;
	Handler sendHandler;
	Bundle bundle;
	Handler resultHandler;
	String verifyResult;
	String verifyMessage;
	String verifyCode;
	String sessionId;
	String enteredCode;

	protected void initViews() {
		Intent intent = getIntent();
		bundle = intent.getBundleExtra("bundle");
		phone = intent.getStringExtra("phone");

		backButton = (Button) findViewById(R.id.btn_back);
		startButton = (Button) findViewById(R.id.start_yanzheng);
		againButton = (Button) findViewById(R.id.btn_again);
		codeInput = (EditText) findViewById(R.id.my_phonecode);
		hintText = (TextView) findViewById(R.id.txt_first);
		// If the intent lacks the phone extra, Java string joining puts "null" in the hint.
		hintText.setText("我们已经给你的手机号码" + phone + "发送了一条验证短信");

	}

	@SuppressLint("HandlerLeak")
	private void initHandlers() {

		sendHandler = new LeaderMailVerifyCodeResultHandler(this);
		resultHandler = new LeaderMailVerifySessionHandler(this);
		// The request is sent during onCreate, so each visit requests a code without a tap.
		LeaderMailModel leaderMailModel = new LeaderMailModel(this,resultHandler);
		leaderMailModel.requestVerifyCode(phone);
		backButton.setOnClickListener(new LeaderMailVerifyCodeBackListener(this));
		startButton.setOnClickListener(new LeaderMailVerifyCodeSubmitListener(this));
		againButton.setOnClickListener(new LeaderMailVerifyResendListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadermail_yanzheng_two);
		initViews();
		// initViews must come first, because initHandlers reads phone and the buttons that
		// initViews sets.
		initHandlers();
	}

}
