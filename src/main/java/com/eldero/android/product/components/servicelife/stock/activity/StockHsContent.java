package com.eldero.android.product.components.servicelife.stock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.platform.widget.smartImageView.SmartImageView;
import com.eldero.android.product.components.servicelife.stock.model.MarketQuote;
import com.eldero.android.product.components.servicelife.stock.model.StockDataLoader;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * Shows one quote: reads the "code" extra, asks StockDataLoader for it, and fills the views once
 * StockHsHandler hands back the loaded list.
 */
public class StockHsContent extends Activity{
	private Button backButton, searchButton;
	private TextView titleTextView;
	private String stockCode;
	private Handler handler;
	private StockDataLoader dataLoader;

	/**
	 * StockHsHandler replaces this list with the loaded one; only element 0 is ever read.
	 */
	ArrayList<MarketQuote> stockList = new ArrayList<MarketQuote>();
	// 图片路径
	SmartImageView stockImage;
	// 不显示图片，显示数据
	LinearLayout stockDataLayout;
	/**
	 * In textXY the first digit is the order-book row (0-4) and the second the column: 1-3 are buy
	 * label, price and volume, and 4-6 are sell label, price and volume. Row 0 holds buy 1 and
	 * sell 5, and row 4 holds buy 5 and sell 1. Of text1-text6 and text10-text60, text1, 3, 5, 10,
	 * 30 and 50 hold labels and the rest hold values.
	 */
	private TextView textno1, textno2, textno3, text1, text2, text3, text4,
			text5, text6, text10, text20, text30, text40, text50, text60,
			text01, text02, text03, text04, text05, text06, text11, text12,
			text13, text14, text15, text16, text21, text22, text23, text24,
			text25, text26, text31, text32, text33, text34, text35, text36,
			text41, text42, text43, text44, text45, text46;
	/* title部分的下划线 */
	View divider;
	/* item部分 */
	RadioGroup tabGroup;
	RadioButton intradayRadio, orderBookRadio, dayKRadio, weekKRadio, monthKRadio;
    
	 ProgressBar loadingBar;

	/**
	 * Must run after setContentView, since every lookup needs the inflated layout. It also sets
	 * stockCode, which initData sends to the loader. The loading bar stays visible until
	 * StockHsHandler hides it on a result or a timeout.
	 */
	private void findView() {
		stockCode = getIntent().getStringExtra("code");
        loadingBar=(ProgressBar) findViewById(R.id.content_progressbarloading);
        loadingBar.setVisibility(View.VISIBLE);
		divider=findViewById(R.id.view1);

		backButton = (Button) findViewById(R.id.top_back_btn);
		searchButton = (Button) findViewById(R.id.top_search_btn);
		titleTextView = (TextView) findViewById(R.id.top_title_txt);

		stockDataLayout = (LinearLayout) findViewById(R.id.linear2);
		stockImage = (SmartImageView) findViewById(R.id.stock_img);

		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		intradayRadio = (RadioButton) findViewById(R.id.radio_button0);
		orderBookRadio = (RadioButton) findViewById(R.id.radio_button1);
		dayKRadio = (RadioButton) findViewById(R.id.radio_button2);
		weekKRadio = (RadioButton) findViewById(R.id.radio_button3);
		monthKRadio = (RadioButton) findViewById(R.id.radio_button4);


		textno1 = (TextView) findViewById(R.id.textno1);
		textno2 = (TextView) findViewById(R.id.textno2);
		textno3 = (TextView) findViewById(R.id.textno3);
		text01 = (TextView) findViewById(R.id.text01);
		text02 = (TextView) findViewById(R.id.text02);
		text03 = (TextView) findViewById(R.id.text03);
		text04 = (TextView) findViewById(R.id.text04);
		text05 = (TextView) findViewById(R.id.text05);
		text06 = (TextView) findViewById(R.id.text06);
		text11 = (TextView) findViewById(R.id.text11);
		text12 = (TextView) findViewById(R.id.text12);
		text13 = (TextView) findViewById(R.id.text13);
		text14 = (TextView) findViewById(R.id.text14);
		text15 = (TextView) findViewById(R.id.text15);
		text16 = (TextView) findViewById(R.id.text16);
		text21 = (TextView) findViewById(R.id.text21);
		text22 = (TextView) findViewById(R.id.text22);
		text23 = (TextView) findViewById(R.id.text23);
		text24 = (TextView) findViewById(R.id.text24);
		text25 = (TextView) findViewById(R.id.text25);
		text26 = (TextView) findViewById(R.id.text26);
		text31 = (TextView) findViewById(R.id.text31);
		text32 = (TextView) findViewById(R.id.text32);
		text33 = (TextView) findViewById(R.id.text33);
		text34 = (TextView) findViewById(R.id.text34);
		text35 = (TextView) findViewById(R.id.text35);
		text36 = (TextView) findViewById(R.id.text36);
		text41 = (TextView) findViewById(R.id.text41);
		text42 = (TextView) findViewById(R.id.text42);
		text43 = (TextView) findViewById(R.id.text43);
		text44 = (TextView) findViewById(R.id.text44);
		text45 = (TextView) findViewById(R.id.text45);
		text46 = (TextView) findViewById(R.id.text46);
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
		handler = new StockHsHandler(StockHsContent.this);
        dataLoader = new StockDataLoader(StockHsContent.this, handler);
		dataLoader.requestHsStocks(stockCode);

		backButton.setOnClickListener(new StockHsResultClickListener(StockHsContent.this));
		searchButton.setOnClickListener(new StockHsCloseListener(StockHsContent.this));
	}

	// 在获取到数据后快速的走这里
	final void showData() {
		if (!TextUtils.isEmpty(stockList.get(0).getName()))
			titleTextView.setText(stockList.get(0).getName());
		else
			titleTextView.setText("股票查询");

		textno1.setText(stockList.get(0).getNowPri());
		textno2.setText(stockList.get(0).getIncrease());
		textno3.setText(stockList.get(0).getIncrePer());
		text2.setText(stockList.get(0).getYestodEndPri());
		text4.setText(stockList.get(0).getTodayMax());
		text6.setText(stockList.get(0).getTraAmount());
		text20.setText(stockList.get(0).getTodayStartPri());
		text40.setText(stockList.get(0).getTodayMin());
		text60.setText(stockList.get(0).getTraNumber());
		text02.setText(stockList.get(0).getBuyOnePri());
		text03.setText(stockList.get(0).getBuyOne());
		text12.setText(stockList.get(0).getBuyTwoPri());
		text13.setText(stockList.get(0).getBuyTwo());
		text22.setText(stockList.get(0).getBuyThreePri());
		text23.setText(stockList.get(0).getBuyThree());
		text32.setText(stockList.get(0).getBuyFourPri());
		text33.setText(stockList.get(0).getBuyFour());
		text42.setText(stockList.get(0).getBuyFivePri());
		text43.setText(stockList.get(0).getBuyFive());
		text05.setText(stockList.get(0).getSellFivePri());
		text06.setText(stockList.get(0).getSellFive());
		text15.setText(stockList.get(0).getSellFourPri());
		text16.setText(stockList.get(0).getSellFour());
		text25.setText(stockList.get(0).getSellThreePri());
		text26.setText(stockList.get(0).getSellThree());
		text35.setText(stockList.get(0).getSellTwoPri());
		text36.setText(stockList.get(0).getSellTwo());
		text45.setText(stockList.get(0).getSellOnePri());
		text46.setText(stockList.get(0).getSellOne());
		// 在第一个开始就显示
		intradayRadio.setChecked(true);
		// 分时图显示图片隐藏原本页面
		stockImage.setVisibility(View.VISIBLE);
		// The order-book layout stays hidden while a chart tab is shown.
		stockDataLayout.setVisibility(View.GONE);
		// With an empty URL the image is left as it was.
		if (!TextUtils.isEmpty(stockList.get(0).getMinUrl())) {
			stockImage.setImageUrl(stockList.get(0).getMinUrl());
		}
		// Registered only after the intraday tab is checked, so that first check does not reach
		// the listener. The listener also reads stockList, so it must not be active before data
		// exists.
		tabGroup.setOnCheckedChangeListener(new StockHsRadioListener(StockHsContent.this));

	}

	// 固定显示的item
	public void setLabels(){
		// These labels never change. They are set only once data has arrived, so the screen shows
		// no labels before that.
		text1.setText("昨收");
		text3.setText("最高价");
		text5.setText("成交额");
		text10.setText("今开");
		text30.setText("最低价");
		text50.setText("成交量（手）");
        intradayRadio.setText("分时");
        orderBookRadio.setText("盘口");
        dayKRadio.setText("日K");
        weekKRadio.setText("周K");
        monthKRadio.setText("月K");
        text01.setText("买一");
        text11.setText("买二");
        text21.setText("买三");
        text31.setText("买四");
        text41.setText("买五");
        text04.setText("卖五");
        text14.setText("卖四");
        text24.setText("卖三");
        text34.setText("卖二");
        text44.setText("卖一");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order is fixed: the layout first, then findView, then initData, which needs
		// stockCode and the buttons.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.stock_content);
		findView();
		initData();
	}

}
