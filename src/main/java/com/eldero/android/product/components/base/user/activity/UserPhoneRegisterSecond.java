/*
 * Second phone-registration step, where the user enters the SMS code and a password twice. The
 * phone number arrives as an intent extra, and a static countdown timer starts as soon as the
 * listeners are wired. Three watchers update shared non-empty flags that together gate the submit
 * button. Replies go to RegisterSecondHandler: on a successful registration it logs in with
 * phoneValue and passwordValue, and it can restart the countdown after a resend.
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

public class UserPhoneRegisterSecond extends BaseActivity {

	public  Button backButton;
	public Button settingButton;


	public TextView titleView;
	public EditTextWithDelete codeInput;
	public EditTextWithDelete passwordInput;
	public EditTextWithDelete confirmPasswordInput;
	public Button sendCodeButton;
	public Button submitButton;

	public ProgressDialog progressDialog;
	public Handler handler;
	UserModel userModel;
	/**
	 * Static so RegisterSecondHandler can restart it. Each new screen replaces it in
	 * initListeners, and onDestroy cancels it.
	 */
	public static SmsCountDownTimer countDownTimer;


	/**
	 * getStringExtra returns null for a missing "phone" extra, which replaces the empty default.
	 * RegisterSecondHandler sends phoneValue and passwordValue in the automatic login.
	 */
	String phoneValue = "";
	String codeValue = "";
	String passwordValue = "";
	String confirmValue = "";

	String targetName;
	Bundle targetBundle;
	/**
	 * Non-empty flags for the three inputs. The password and confirm watchers read all three, and
	 * the submit button is enabled only when every one is true.
	 */
	boolean codeValid = false;
	boolean passwordValid = false;
	boolean confirmValid = false;


	public View.OnClickListener sendCodeClickListener = new SendCodeClickListener(this);


	public View.OnClickListener submitClickListener = new RegisterClickListener(this);


	public TextWatcher codeWatcher = new CodeTextWatcher(this);

	public TextWatcher passwordWatcher = new PasswordWatcher(this);

	public TextWatcher confirmWatcher = new ConfirmPasswordWatcher(this);

	@SuppressLint("HandlerLeak")
	public void initHandler() {
		handler = new RegisterSecondHandler(this);
	}

	private void findViews() {
		backButton = (Button) this.findViewById(R.id.top_back_btn);
		settingButton = (Button) this.findViewById(R.id.top_setting_btn);
		titleView = (TextView) this.findViewById(R.id.top_title_txt);
		codeInput = (EditTextWithDelete) findViewById(R.id.user_register_code);
		passwordInput = (EditTextWithDelete) findViewById(R.id.user_register_password);
		confirmPasswordInput = (EditTextWithDelete) findViewById(R.id.user_register_confirm_password);
		sendCodeButton = (Button) findViewById(R.id.sendcode_btn);
		submitButton = (Button) findViewById(R.id.user_register_submit);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		// The title reuses the login title string.
		titleView.setText(R.string.user_login_title);
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		settingButton.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_phone_register_writepass);
		loadIntentExtras();
		findViews();
		initHandler();
		initListeners();
	}

	public void initListeners() {
		userModel = new UserModel(this, handler);
		// Counting starts as soon as the screen is built, before any send-code click. A successful
		// resend restarts it from the handler.
		countDownTimer = new SmsCountDownTimer(this, 60000, 1000);
		countDownTimer.start();
		backButton.setOnClickListener(new BackClickListener(this));
		sendCodeButton.setOnClickListener(sendCodeClickListener);
		submitButton.setOnClickListener(submitClickListener);
		codeInput.addTextChangedListener(codeWatcher);
		passwordInput.addTextChangedListener(passwordWatcher);
		confirmPasswordInput.addTextChangedListener(confirmWatcher);
	}


	@Override
	protected void onDestroy() {
		// Cancelled here so the static timer stops ticking for a destroyed screen. The reference
		// itself stays until a new screen replaces it.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void loadIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			// The phone number comes from the previous step.
			phoneValue = intent.getStringExtra("phone");
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
	}

}
