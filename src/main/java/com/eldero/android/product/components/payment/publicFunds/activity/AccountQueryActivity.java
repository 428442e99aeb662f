/*
 * Shows one public-funds account's details and its record history in a pull-to-refresh list.
 * onCreate builds the views and opens a progress dialog, reads the account and pfa_id extras, then
 * starts a RecordQuerier whose replies reach AccountQueryHandler on the main thread. The handler
 * and AccountRefreshListener read and write the package-private fields here, so these fields are
 * state shared across the package's classes.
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
import com.eldero.android.product.components.payment.publicFunds.data.RecordQuerier;
import com.eldero.android.product.components.payment.publicFunds.history.AccountHistoryAdapter;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class AccountQueryActivity extends BaseActivity {
	private Handler handler;
	RecordQuerier queryService;
	String account;
	String pfaId;
	ProgressDialog progressDialog;
	AccountHistoryAdapter adapter;
	/**
	 * Every record received so far; the handler appends each reply's records here, and the refresh
	 * listener reads the last one.
	 */
	ArrayList accountItems = new ArrayList();
	ArrayList accountItemsCopy = new ArrayList();

	TextView sourceView;
	TextView accountView;
	TextView balanceView;
	SingleLayoutListView listView;
	private Button backButton;
	protected RelativeLayout topLayout;
	protected TextView titleView;

	/**
	 * Colours every character except the last, so a trailing 元 stays plain: for "1200.5元" (length
	 * 7) the span covers indices 0 to 5. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
	 */
	final SpannableStringBuilder highlight(String text) {
		SpannableStringBuilder ss = new SpannableStringBuilder(text);
		ForegroundColorSpan span = new ForegroundColorSpan(Color
				.parseColor("#FF9933"));
		ss.setSpan(span, 0, text.length() - 1, 33);
		return ss;
	}

	@SuppressLint("HandlerLeak")
	private void queryAccount() {
		// The handler is created here, on the main thread, so its messages are handled on the main
		// looper, where the views may be touched.
		handler = new AccountQueryHandler(this);
		queryService = new RecordQuerier(handler);
		// The first query passes an empty string as the third argument; refreshes pass the last
		// held record's infoId instead.
		queryService.query(account, pfaId, "");
		listView.setOnRefreshListener(new AccountRefreshListener(this));
	}

	private void readIntent() {
		Intent intent = getIntent();
		account = intent.getStringExtra("account");
		pfaId = intent.getStringExtra("pfa_id");
	}

	public void initData() {
	}

	public void initViews() {
		sourceView = (TextView) findViewById(R.id.source);
		accountView = (TextView) findViewById(R.id.account);
		balanceView = (TextView) findViewById(R.id.pfa_balance);
		listView = (SingleLayoutListView) findViewById(R.id.pfa_listview);
		backButton = (Button) findViewById(R.id.back);
		 topLayout = (RelativeLayout)findViewById(R.id.top);
		 titleView = (TextView)findViewById(R.id.top_text);
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(false);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		backButton.setOnClickListener(new AccountBackListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在查询");
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicfunds_account_query);
		initViews();
		initData();
		// Must run before queryAccount, which sends account and pfaId. initViews must come first
		// too, because queryAccount attaches the refresh listener to listView.
		readIntent();		
		queryAccount();
	}
}
