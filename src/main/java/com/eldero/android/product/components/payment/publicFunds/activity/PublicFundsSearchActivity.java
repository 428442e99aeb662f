/*
 * Collects a public-funds account and password and sends them to PublicFundsEntityQuerier, whose
 * reply goes to the PublicFundsSearchHandler built in onCreate. onClick serves both the search and
 * the back controls after hiding the soft keyboard. initHandler must run before a search click,
 * since each search creates a new querier around that handler.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.components.payment.publicFunds.data.PublicFundsEntityQuerier;
import com.eldero.lxzw.jmportal.activity.R;

public class PublicFundsSearchActivity extends BaseActivity implements View.OnClickListener {

	private EditText accountInput;
	private EditText passwordInput;
	private ImageView searchButton;
	private PublicFundsEntityQuerier searchService;
	private String password;
	String account;
	private Handler handler;
	protected Button backButton;
	protected RelativeLayout topLayout;
	protected TextView titleView;

	/**
	 * Only points the given intent at PublicFundsSearchResult; it neither adds extras nor starts
	 * the activity.
	 */
	public void toResult(Intent intent) {
		intent.setClass(this, PublicFundsSearchResult.class);
	}

	public void initData() {
	}

	public void initHandler() {
		handler = new PublicFundsSearchHandler(this);
	}

	public void initViews() {
		accountInput = (EditText) findViewById(R.id.account);
		passwordInput = (EditText) findViewById(R.id.password);
		searchButton = (ImageView) findViewById(R.id.search);
		backButton = (Button) findViewById(R.id.back);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		topLayout = (RelativeLayout)findViewById(R.id.top);
		titleView = (TextView)findViewById(R.id.top_text);
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(
		      INPUT_METHOD_SERVICE);
		// The keyboard is hidden for every click, before the control is checked, using the window
		// token of the focused view.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); 
	
		if (v.getId() == R.id.search) {
			
			if(ClickUtils.isFastDoubleClick()){
				return;
			}
			// Both inputs are trimmed, so text made only of spaces counts as empty.
			account = accountInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			// A query is sent only when both trimmed values are non-empty; otherwise a single
			// toast asks for every field to be filled.
			if (!"".equals(account) && !"".equals(password)) {
			if ("".equals(account)) {
					Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				} else {
					if ("".equals(password)) {
						Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
					} else {
						// A new querier is created for each search, and each one holds the same
						// handler.
						searchService = new PublicFundsEntityQuerier(handler);
						searchService.queryFunds(account, password);
					}
				}
			}
			 else {
					Toast.makeText(this, "您还有项目未填写，请完成填写", Toast.LENGTH_SHORT).show();				
			}
				
		}
		if(v.getId() == R.id.back){
			finish();
			overridePendingTransition(0, R.anim.activity_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicfunds_search);
		initViews();
		initData();
		initHandler();
	}
}
