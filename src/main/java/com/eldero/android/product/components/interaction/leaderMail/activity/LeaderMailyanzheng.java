/*
 * Asks for the phone number to verify by SMS, prefilled from the caller's bundle, and hands the
 * next step to the start button's listener. isValidPhone provides the 11-character prefix check on
 * a number.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.eldero.android.platform.BaseActivity;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 短信验证页面
 * 
 */
public class LeaderMailyanzheng extends BaseActivity {
	private Button backButton;
	private Button startButton;
	EditText phoneInput;
	Bundle bundle;
	String phoneNumber;
	
	/**
	 * Takes only non-null input. It returns true just for 11 characters starting with 13, 15 or
	 * 18, so "15012345678" passes and "19012345678" fails.
	 */
	final boolean isValidPhone(String phoneNum) {
	    boolean isValid = false;
	    if (phoneNum.length()!=11){
	        isValid = false;
	    } else {
	        String firstTwo = (String) phoneNum.subSequence(0, 2);
	        if ("13".equals(firstTwo) || "15".equals(firstTwo) || "18".equals(firstTwo)){
	            isValid = true;
	        } else {
	            isValid = false;
	        }
	    }
	    return isValid;
	}

	@SuppressLint("NewApi")
	protected void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		startButton = (Button) findViewById(R.id.start_yanzheng);
		phoneInput = (EditText) findViewById(R.id.my_phonenum);
		
		Intent intent = getIntent();
		// The intent must carry a Bundle under "bundle", or the next line fails on null. A missing
		// mphone leaves the field empty.
		bundle = intent.getBundleExtra("bundle");
		phoneInput.setText(bundle.getString("mphone", ""));

		backButton.setOnClickListener(new LeaderMailVerifyBackListener(this));
		startButton.setOnClickListener(new LeaderMailVerifyNextListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadermail_yanzheng);
		initViews();
	}

}
