package com.eldero.android.product.components.servicelife.stock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.platform.widget.smartImageView.SmartImageView;
import com.eldero.android.product.components.servicelife.stock.model.StockDataLoader;
import com.eldero.android.product.components.servicelife.stock.model.StockQuote;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * Same flow as the HS screen but for US quotes. There is no order book and no progress bar, and
 * text6 shows beta instead of turnover.
 */
public class StockUsaContent extends Activity{
	private Button backButton, searchButton;
	private TextView titleTextView;
	private String stockCode;
	private Handler handler;
	private StockDataLoader dataLoader;

	ArrayList<StockQuote> stockList = new ArrayList<StockQuote>();
	// 图片
	SmartImageView stockImage;
	// 数据
	private LinearLayout stockDataLayout;
	private TextView textno1, textno2, textno3, text1, text2, text3, text4,
			text5, text6, text10, text20, text30, text40, text50, text60;
	/* title部分的下划线 */
	View divider;
	/* item部分 */

	RadioGroup tabGroup;
	RadioButton intradayRadio, day5Radio, dayKRadio, weekKRadio, monthKRadio;

	private void findView() {
		stockCode = getIntent().getStringExtra("code");

		backButton = (Button) findViewById(R.id.top_back_btn);
		searchButton = (Button) findViewById(R.id.top_search_btn);
		titleTextView = (TextView) findViewById(R.id.top_title_txt);

		stockDataLayout = (LinearLayout) findViewById(R.id.linear2);
		// Hidden from the start; showData only ever shows the chart image.
		stockDataLayout.setVisibility(View.GONE);
		divider=findViewById(R.id.view1);
		stockImage = (SmartImageView) findViewById(R.id.stock_img);

		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		intradayRadio = (RadioButton) findViewById(R.id.radio_button0);
		day5Radio = (RadioButton) findViewById(R.id.radio_button1);
		dayKRadio = (RadioButton) findViewById(R.id.radio_button2);
		weekKRadio = (RadioButton) findViewById(R.id.radio_button3);
		monthKRadio = (RadioButton) findViewById(R.id.radio_button4);


		textno1 = (TextView) findViewById(R.id.textno1);
		textno2 = (TextView) findViewById(R.id.textno2);
		textno3 = (TextView) findViewById(R.id.textno3);
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text5 = (TextView) findViewById(R.id.text5);
		text6 = (TextView) findViewById(R.id.text6);
		text10 = (TextView) findViewById(R.id.text10);
		text20 = (TextView) findViewById(R.id.text20);
		text30 = (TextView) findViewById(R.id.text30);
		text40 = (TextView) findViewById(R.id.text40);
		text50 = (TextView) findViewById(R.id.text50);
		text60 = (TextView) findViewById(R.id.text60);
	}
	@SuppressLint("HandlerLeak")
	private void initData() {
		handler = new StockUsaHandler(StockUsaContent.this);
		dataLoader = new StockDataLoader(StockUsaContent.this, handler);
		dataLoader.requestUsStocks(stockCode);

		backButton.setOnClickListener(new StockUsaCloseListener(StockUsaContent.this));
		searchButton.setOnClickListener(new StockUsaFinishListener(StockUsaContent.this));

	}

	// 在获取到数据后快速的走这里
	final void showData() {
		// Reads element 0 without a size check, so it must only be called once stockList is
		// non-empty.
		if (!TextUtils.isEmpty(stockList.get(0).getStockName()))
			titleTextView.setText(stockList.get(0).getStockName());
		else
			titleTextView.setText("股票查询");

		textno1.setText(stockList.get(0).getLatestPrice());
		textno2.setText(stockList.get(0).getUpPic());
		textno3.setText(stockList.get(0).getLimit());
		text2.setText(stockList.get(0).getFormerPrice());
		text4.setText(stockList.get(0).getMaxPrice());
		text6.setText(stockList.get(0).getBeta());
		text20.setText(stockList.get(0).getOpenPrice());
		text40.setText(stockList.get(0).getMinPrice());
		text60.setText(stockList.get(0).getTraAmount());
		// 在第一个开始就显示
		intradayRadio.setChecked(true);
		stockImage.setVisibility(View.VISIBLE);
		// With an empty URL the image is left as it was.
		if (!TextUtils.isEmpty(stockList.get(0).getMinUrl())) {
			stockImage.setImageUrl(stockList.get(0).getMinUrl());
		}
		// Registered after the intraday tab is checked, so that first check does not go through
		// the listener, which also reads stockList.
		tabGroup.setOnCheckedChangeListener(new StockUsaRadioListener(StockUsaContent.this));

	}

	// 固定显示的item
	public void setLabels(){
		// Unlike the HS screen, the volume unit label differs and the fifth label names beta.
		text1.setText("昨收");
		text3.setText("最高价");
		text5.setText("贝塔系数");
		text10.setText("今开");
		text30.setText("最低价");
		text50.setText("成交量（股）");
        intradayRadio.setText("分时");
        day5Radio.setText("5日");
        dayKRadio.setText("日K");
        weekKRadio.setText("周K");
        monthKRadio.setText("月K");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before findView, and findView must run before initData, which
		// uses stockCode and the buttons.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.stock_content);
		findView();
		initData();
	}

}
