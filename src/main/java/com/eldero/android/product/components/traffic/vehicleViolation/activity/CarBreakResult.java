/*
 * Runs a vehicle violation query for the plate and identifiers passed in by the search screen, and
 * lists the results. onCreate calls initViews, readExtras and setupQuery in that order, because
 * setupQuery needs both the views and the extras. setupQuery picks which identifiers go into the
 * query from the engine and frame flags. It shows a progress dialog, starts the request with a
 * handler passed to it, then wires the back button and list item clicks.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.traffic.vehicleViolation.adapter.ViolationListAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.model.ViolationQueryRequest;
import com.eldero.lxzw.jmportal.activity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CarBreakResult extends BaseActivity {

	private Button btn_back;
	private TextView tx_title;
	private Handler handler;
	private ViolationQueryRequest service;
	ArrayList list;
	ListView lv_list;
	ViolationListAdapter adapter;

	ProgressDialog progressDialog;

	// 接收的值
	private String title;
	String city_code, abbr, chepaihao, chejiaohao, engineNo, engineFlag,
			classa;

	/**
	 * The keys match those CarBreakSearch puts in its bundle: "fadongji" holds the engine number
	 * and "engine" the flag saying whether one is needed.
	 */
	private void readExtras() {
		Bundle bundle = CarBreakResult.this.getIntent().getExtras();
		title = bundle.getString("title");
		city_code = bundle.getString("city_code");
		abbr = bundle.getString("abbr");
		chepaihao = bundle.getString("chepaihao");
		chejiaohao = bundle.getString("chejiaohao");
		engineNo = bundle.getString("fadongji");
		engineFlag = bundle.getString("engine");
		classa = bundle.getString("classa");
	}

	protected void initViews() {
		btn_back = (Button) findViewById(R.id.back);
		tx_title = (TextView) findViewById(R.id.title_name);
		lv_list = (ListView) findViewById(R.id.car_result_list);
		progressDialog = new ProgressDialog(mContext);

	}

	@SuppressLint("HandlerLeak")
	private void setupQuery() {
		handler = new CarBreakResultHandler(this);
		service = new ViolationQueryRequest(mContext, handler);
		tx_title.setText(title);
		// Engine flag "0" sends the frame number with an empty engine number. Otherwise frame flag
		// "0" sends the engine number with an empty frame number, and any other combination sends
		// both.
		if ("0".equals(engineFlag)) {
			try {
				progressDialog.show();
				// The plate argument is the UTF-8 URL-encoded region abbreviation followed by the
				// raw plate text; an encoding exception only prints a stack trace.
				service.queryViolations(city_code,
						URLEncoder.encode(abbr, "utf-8") + chepaihao, "",
						chejiaohao);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		else {
			if ("0".equals(classa)) {

				try {
					progressDialog.show();
					service.queryViolations(city_code, URLEncoder.encode(abbr, "utf-8")
							+ chepaihao, engineNo, "");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			} else {
				try {
					progressDialog.show();
					service.queryViolations(city_code, URLEncoder.encode(abbr, "utf-8")
							+ chepaihao, engineNo, chejiaohao);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

		}
		btn_back.setOnClickListener(new CarBreakResultBackListener(this));

		lv_list.setOnItemClickListener(new CarBreakResultItemClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_break_list);
		initViews();
		readExtras();
		setupQuery();
	}

}
