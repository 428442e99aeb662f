/*
 * Shows a single US stock quote for the Intent's "code" extra. onCreate inflates the shared
 * stock_content layout and findView binds the views. initData then starts requestUsStocks through
 * StockDataLoader with a StockUsaHandler. showData fills the summary values from the first
 * StockQuote, checks the intraday tab, loads its minute chart and only afterwards installs
 * StockUsaRadioListener.
 */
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
 * betaValue shows beta instead of turnover.
 */
public class StockUsaContent extends Activity{
	private Button backButton, searchButton;
	private TextView titleTextView;
	private String stockCode;
	private Handler handler;
	private StockDataLoader dataLoader;

	/**
	 * Starts empty; showData reads only element 0, so this list must hold at least one quote
	 * before showData runs.
	 */
	ArrayList<StockQuote> stockList = new ArrayList<StockQuote>();
	// 图片
	SmartImageView stockImage;
	// 数据
	private LinearLayout stockDataLayout;
	private TextView priceText, changeText, changePercentText, previousCloseLabel,
			previousCloseValue, highLabel, highValue, betaLabel, betaValue, openLabel,
			openValue, lowLabel, lowValue, volumeLabel, volumeValue;
	/* title部分的下划线 */
	View divider;
	/* item部分 */

	RadioGroup tabGroup;
	/**
	 * day5Radio sits on radio_button1, the id the HS screen uses for its order-book tab.
	 */
	RadioButton intradayRadio, day5Radio, dayKRadio, weekKRadio, monthKRadio;

	/**
	 * Must run before initData, which wires backButton and searchButton and passes stockCode to
	 * the loader.
	 */
	private void findView() {
		stockCode = getIntent().getStringExtra("code");

		backButton = (Button) findViewById(R.id.top_back_btn);
		searchButton = (Button) findViewById(R.id.top_search_btn);
		titleTextView = (TextView) findViewById(R.id.top_title_txt);

		stockDataLayout = (LinearLayout) findViewById(R.id.linear2);
		// Hidden at bind time, unlike the HS screen, which hides it in showData; showData here
		// never touches it.
		stockDataLayout.setVisibility(View.GONE);
		divider=findViewById(R.id.view1);
		stockImage = (SmartImageView) findViewById(R.id.stock_img);

		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		intradayRadio = (RadioButton) findViewById(R.id.radio_button0);
		day5Radio = (RadioButton) findViewById(R.id.radio_button1);
		dayKRadio = (RadioButton) findViewById(R.id.radio_button2);
		weekKRadio = (RadioButton) findViewById(R.id.radio_button3);
		monthKRadio = (RadioButton) findViewById(R.id.radio_button4);


		priceText = (TextView) findViewById(R.id.textno1);
		changeText = (TextView) findViewById(R.id.textno2);
		changePercentText = (TextView) findViewById(R.id.textno3);
		previousCloseLabel = (TextView) findViewById(R.id.text1);
		previousCloseValue = (TextView) findViewById(R.id.text2);
		highLabel = (TextView) findViewById(R.id.text3);
		highValue = (TextView) findViewById(R.id.text4);
		// Beta occupies text5 and text6, the slots the HS screen uses for turnover.
		betaLabel = (TextView) findViewById(R.id.text5);
		betaValue = (TextView) findViewById(R.id.text6);
		openLabel = (TextView) findViewById(R.id.text10);
		openValue = (TextView) findViewById(R.id.text20);
		lowLabel = (TextView) findViewById(R.id.text30);
		lowValue = (TextView) findViewById(R.id.text40);
		volumeLabel = (TextView) findViewById(R.id.text50);
		volumeValue = (TextView) findViewById(R.id.text60);
	}
	/**
	 * The handler must exist before the loader, which is constructed with it and replies through
	 * it.
	 */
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
		// An empty stock name falls back to the fixed query title.
		if (!TextUtils.isEmpty(stockList.get(0).getStockName()))
			titleTextView.setText(stockList.get(0).getStockName());
		else
			titleTextView.setText("股票查询");

		// Getter text goes into each view unchanged, e.g. getUpPic into changeText and getLimit
		// into changePercentText.
		priceText.setText(stockList.get(0).getLatestPrice());
		changeText.setText(stockList.get(0).getUpPic());
		changePercentText.setText(stockList.get(0).getLimit());
		previousCloseValue.setText(stockList.get(0).getFormerPrice());
		highValue.setText(stockList.get(0).getMaxPrice());
		betaValue.setText(stockList.get(0).getBeta());
		openValue.setText(stockList.get(0).getOpenPrice());
		lowValue.setText(stockList.get(0).getMinPrice());
		volumeValue.setText(stockList.get(0).getTraAmount());
		// 在第一个开始就显示
		intradayRadio.setChecked(true);
		stockImage.setVisibility(View.VISIBLE);
		// An empty minute URL leaves the image view without a chart.
		if (!TextUtils.isEmpty(stockList.get(0).getMinUrl())) {
			stockImage.setImageUrl(stockList.get(0).getMinUrl());
		}
		// Set after setChecked, so the initial intraday check is handled by the lines above rather
		// than by the listener; repeated calls replace it.
		tabGroup.setOnCheckedChangeListener(new StockUsaRadioListener(StockUsaContent.this));

	}

	// 固定显示的item
	public void setLabels(){
		// Captions for the six summary labels and the five tabs; this screen has no order-book
		// labels to set.
		previousCloseLabel.setText("昨收");
		highLabel.setText("最高价");
		betaLabel.setText("贝塔系数");
		openLabel.setText("今开");
		lowLabel.setText("最低价");
		volumeLabel.setText("成交量（股）");
        intradayRadio.setText("分时");
        day5Radio.setText("5日");
        dayKRadio.setText("日K");
        weekKRadio.setText("周K");
        monthKRadio.setText("月K");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the stock_content layout with the HS screen, so the order-book views exist but
		// are never bound here.
		this.setContentView(R.layout.stock_content);
		findView();
		initData();
	}

}
