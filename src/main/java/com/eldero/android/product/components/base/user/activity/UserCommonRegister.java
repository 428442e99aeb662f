/*
 * Email registration screen with email, password, confirm-password and nickname fields. onCreate
 * runs a fixed order: read the intent extras, look up views and build the progress dialog, create
 * the handler, then build the UserModel with that handler and attach the listeners. The watchers
 * and the submit listener are separate classes that receive this activity and can use its
 * package-private value strings and validity flags. isEmailValid offers a regular-expression check
 * of an address.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserCommonRegister extends BaseActivity {

	public  Button backButton;
	public Button settingButton;

	public TextView titleView;
	public EditTextWithDelete emailInput;
	public EditTextWithDelete passwordInput;
	public EditTextWithDelete confirmPasswordInput;
	public EditTextWithDelete nicknameInput;
	public Button submitButton;

	public ProgressDialog progressDialog;
	public Handler handler;
	UserModel userModel;

	/**
	 * Post-registration target class name and bundle, from the "tragetName" and "tragetBundle"
	 * extras. Both are null when absent.
	 */
	String targetName;
	Bundle targetBundle;

	/**
	 * Per-field text and validity, for use by the watcher and submit classes that hold this
	 * activity. The strings start empty rather than null and the flags start false.
	 */
	String emailValue = "";
	String passwordValue = "";
	String confirmValue = "";
	String nicknameValue = "";
	boolean emailValid = false;
	boolean passwordValid = false;
	boolean confirmValid = false;
	boolean nicknameValid = false;


	// 注册
	public View.OnClickListener registerClickListener = new CommonRegisterSubmitClickListener(this);


	public TextWatcher emailWatcher = new CommonRegisterEmailWatcher(this);


	public TextWatcher passwordWatcher = new CommonRegisterPasswordWatcher(this);


	public TextWatcher nicknameWatcher = new CommonRegisterNicknameWatcher(this);

	public TextWatcher confirmWatcher = new CommonRegisterConfirmWatcher(this);


	/**
	 * Must run after setContentView, otherwise findViewById returns null. It also builds the
	 * progress dialog and hides the settings button.
	 */
	private void findViews() {
		backButton = (Button) this.findViewById(R.id.top_back_btn);
		settingButton = (Button) this.findViewById(R.id.top_setting_btn);
		titleView = (TextView) this.findViewById(R.id.top_title_txt);
		emailInput = (EditTextWithDelete) findViewById(R.id.user_register_email);
		passwordInput = (EditTextWithDelete) findViewById(R.id.user_register_password);
		confirmPasswordInput = (EditTextWithDelete) findViewById(R.id.user_register_confirm_password);
		nicknameInput = (EditTextWithDelete) findViewById(R.id.user_register_nickname);
		submitButton = (Button) findViewById(R.id.user_register_submit);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		titleView.setText(R.string.user_register_title);
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		settingButton.setVisibility(View.GONE);
	}


	public boolean isEmailValid(String email) {
		String regex = "^([a-zA-Z0-9_\\-\\.\\+]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
		// The pattern is compiled on every call. matches() requires the whole string to fit, and a
		// null email throws a NullPointerException.
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(email);
		return m.matches();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_common_register);
		// Order matters: extras are read first, views are found before anything touches them, and
		// initHandler runs before initListeners because the UserModel is built with handler.
		loadIntentExtras();
		findViews();
		initHandler();
		initListeners();
	}


	@SuppressLint("HandlerLeak")
	public void initHandler() {
		handler = new CommonRegisterHandler(this);
	}


	@Override
	public void loadIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
	}

	public void initListeners() {
		// handler must already be set here, which the order in onCreate ensures.
		userModel = new UserModel(this, handler);
		backButton.setOnClickListener(new BackClickListener(this));
		submitButton.setOnClickListener(registerClickListener);
		emailInput.addTextChangedListener(emailWatcher);
		passwordInput.addTextChangedListener(passwordWatcher);
		nicknameInput.addTextChangedListener(nicknameWatcher);
		confirmPasswordInput.addTextChangedListener(confirmWatcher);
	}
}
