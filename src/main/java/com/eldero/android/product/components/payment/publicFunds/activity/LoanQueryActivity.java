/*
 * Shows one loan's summary and its records in a pull-to-refresh list. onCreate builds the views
 * and opens a progress dialog, reads the account and loan_id extras, then starts a
 * LoanRecordQuerier whose replies reach LoanQueryHandler on the main thread. That handler and
 * LoanRefreshListener read and write the package-private fields here, so loanItems, listView,
 * progressDialog and queryService are shared state.
 */
package com.eldero.android.product.components.payment.publicFunds.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.payment.publicFunds.data.LoanRecordQuerier;
import com.eldero.android.product.components.payment.publicFunds.history.LoanHistoryAdapter;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class LoanQueryActivity extends BaseActivity {
	private Handler handler;
	LoanRecordQuerier queryService;
	String account;
	String loanId;
	ProgressDialog progressDialog;
	LoanHistoryAdapter adapter;
	/**
	 * Accumulates every LoanRecord received; the handler appends to it and the refresh listener
	 * reads its last element.
	 */
	ArrayList loanItems = new ArrayList();
	ArrayList loanItemsCopy = new ArrayList();

	TextView sourceView;
	TextView loanAmountView;
	TextView deadlineView;
	TextView principalView;
	TextView lastRepayView;
	SingleLayoutListView listView;
	/**
	 * Colours all but the last character, leaving a trailing 元 plain: "5000元" (length 5) gets a
	 * span over indices 0 to 3. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
	 */
	final SpannableStringBuilder highlight(String text) {
		SpannableStringBuilder ss = new SpannableStringBuilder(text);
		ForegroundColorSpan span = new ForegroundColorSpan(Color
				.parseColor("#FF9933"));
		ss.setSpan(span, 0, text.length() - 1, 33);
		return ss;
	}
	protected Button backButton;
	protected RelativeLayout topLayout;
	protected TextView titleView;
	
	@SuppressLint("HandlerLeak")
	private void queryLoan() {
		// Created on the main thread, so LoanQueryHandler runs there and may update the views.
		handler = new LoanQueryHandler(this);
		queryService = new LoanRecordQuerier(handler);
		queryService.queryLoan(account, loanId, "");
		// The refresh listener is attached only after the first query is sent, and it reuses this
		// queryService.
		listView.setOnRefreshListener(new LoanRefreshListener(this));
	}

	private void readIntent() {
		Intent intent = getIntent();
		account = intent.getStringExtra("account");
		loanId = intent.getStringExtra("loan_id");
	}

	public void initData() {
	}

	public void initViews() {
		sourceView = (TextView) findViewById(R.id.source);
		loanAmountView = (TextView) findViewById(R.id.loanamount);
		deadlineView = (TextView) findViewById(R.id.deadline);
		principalView = (TextView) findViewById(R.id.principal);
		lastRepayView = (TextView) findViewById(R.id.lastrepay);
		
		listView = (SingleLayoutListView) findViewById(R.id.loan_listview);
		backButton = (Button) findViewById(R.id.back);
		 topLayout = (RelativeLayout)findViewById(R.id.top);
		 titleView = (TextView)findViewById(R.id.top_text);
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(false);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		backButton.setOnClickListener(new LoanBackListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在查询");
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicfunds_loan_query);
		initViews();
		initData();
		// readIntent must precede queryLoan, which sends account and loanId; initViews comes
		// first, since queryLoan sets the refresh listener on listView.
		readIntent();
		queryLoan();
	}
}
