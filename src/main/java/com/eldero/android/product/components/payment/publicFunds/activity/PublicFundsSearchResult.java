/*
 * Shows a PublicFundsEntity passed in by intent and links to the account and loan detail screens.
 * onCreate builds the views and opens a progress dialog, then loadResult reads the fundsEntity and
 * account extras, fills name, number and both balances, and closes the dialog. Clicking the
 * account area starts AccountQueryActivity, the loan area starts LoanQueryActivity, and back
 * finishes with the exit animation. fundsEntity and account must be loaded before any click, as
 * onClick reads them.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.payment.publicFunds.data.PublicFundsEntity;
import com.eldero.lxzw.jmportal.activity.R;

public class PublicFundsSearchResult extends BaseActivity implements View.OnClickListener {

	protected Button backButton;
	protected RelativeLayout topLayout;
	protected TextView titleView;
	private String account;
	private PublicFundsEntity fundsEntity;
	private TextView sourceView;
	private TextView nameView;
	private TextView idView;
	private TextView accountBalanceView;
	private TextView loanBalanceView;
	private RelativeLayout pfaLayout;
	private RelativeLayout loanLayout;

	private ProgressDialog progressDialog;

	/**
	 * Skips the first four characters and the last one, matching the four-character labels and the
	 * 元 added in loadResult: "账户余额300元" (length 8) gets a span over indices 4 to 6, the digits.
	 * Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
	 */
	private SpannableStringBuilder highlight(String text) {
		SpannableStringBuilder ss = new SpannableStringBuilder(text);
		ForegroundColorSpan span = new ForegroundColorSpan(Color
				.parseColor("#FF9933"));
		ss.setSpan(span, 4, text.length() - 1, 33);
		return ss;
	}

	private void setTextValue(TextView view, String value) {
		view.setText(value);
	}

	/**
	 * Both toAccountQuery and toLoanQuery only set the target class on the given intent; onClick
	 * adds the extras and starts it.
	 */
	public void toAccountQuery(Intent intent) {
		intent.setClass(this, AccountQueryActivity.class);
	}

	public void toLoanQuery(Intent intent) {
		intent.setClass(this, LoanQueryActivity.class);
	}

	public void initData() {
	}

	public void initViews() {
		sourceView = (TextView) findViewById(R.id.source);
		nameView = (TextView) findViewById(R.id.name);
		idView = (TextView) findViewById(R.id.sfz);
		accountBalanceView = (TextView) findViewById(R.id.zh);
		loanBalanceView = (TextView) findViewById(R.id.dk);
		pfaLayout = (RelativeLayout) findViewById(R.id.pfa_layout);
		loanLayout = (RelativeLayout) findViewById(R.id.loan_layout);
		backButton = (Button) findViewById(R.id.back);
		 topLayout = (RelativeLayout)findViewById(R.id.top);
		 titleView = (TextView)findViewById(R.id.top_text);
		backButton.setOnClickListener(this);
		pfaLayout.setOnClickListener(this);
		loanLayout.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在查询");
		progressDialog.show();
	}

	public void loadResult() {
		Bundle extras = getIntent().getExtras();
		// Requires the starting intent to carry a Serializable PublicFundsEntity under fundsEntity
		// and a String under account.
		fundsEntity = (PublicFundsEntity) extras.getSerializable("fundsEntity");
		account = extras.getString("account");
		Log.i("FLJ", "社保实体为-->" + fundsEntity);
		Log.i("FLJ", "公积金账号为-->" + account);
		// The source is appended to the label already in the layout, joined by a colon, and only
		// when getFrom is non-empty.
		if (!"".equals(fundsEntity.getFrom())) {
			setTextValue(sourceView, new StringBuilder(String
					.valueOf(sourceView.getText().toString()))
					.append(":").append(fundsEntity.getFrom()).toString());
		}
		setTextValue(nameView, fundsEntity.getName());
		setTextValue(idView, fundsEntity.getNumber());
		// Each balance gets a four-character label before it and 元 after it, so highlight colours
		// just the value between them.
		accountBalanceView.setText(highlight(new StringBuilder("账户余额")
				.append(fundsEntity.getAccumulation()).append("元").toString()));
		loanBalanceView.setText(highlight(new StringBuilder("本金余额")
				.append(fundsEntity.getLoan()).append("元").toString()));
		// Closes the dialog opened in initViews. All data here comes from the intent, so no query
		// is awaited.
		progressDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.back){
			finish();
			overridePendingTransition(0, R.anim.activity_out);
		}
		if (v.getId() == R.id.pfa_layout) {
			Intent intent = new Intent();
			toAccountQuery(intent);
			// AccountQueryActivity reads account and pfa_id from these extras.
			intent.putExtra("account", account);
			intent.putExtra("pfa_id", fundsEntity.getAccumulationId());
			intent.putExtra("pfa_balance", fundsEntity.getAccumulation());
			startActivity(intent);
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		} 
		if (v.getId() == R.id.loan_layout) {
			Intent intent = new Intent();
			toLoanQuery(intent);
			// LoanQueryActivity reads account and loan_id from these extras.
			intent.putExtra("account", account);
			intent.putExtra("loan_id", fundsEntity.getLoanId());
			startActivity(intent);
			overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicfunds_result);
		initViews();
		initData();
		// Must follow initViews, which creates the views this fills and the dialog this dismisses.
		loadResult();
	}
}
