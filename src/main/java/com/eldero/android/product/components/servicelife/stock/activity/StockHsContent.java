/*
 * Shows a single HS market quote for the code passed in the launching Intent. onCreate inflates
 * the layout and binds every view in findView. initData then starts the request through
 * StockDataLoader with a StockHsHandler, which later stores the MarketQuote list back into
 * stockList and calls setLabels, then showData. showData fills the price and order-book values
 * from the first quote and opens on the intraday chart. Only after that does it install the tab
 * listener that swaps charts, and the loading bar shown at bind time is hidden by the handler.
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.platform.widget.smartImageView.SmartImageView;
import com.eldero.android.product.components.servicelife.stock.model.MarketQuote;
import com.eldero.android.product.components.servicelife.stock.model.StockDataLoader;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class StockHsContent extends Activity{
	private Button backButton, searchButton;
	private TextView titleTextView;
	/**
	 * Read from the "code" Intent extra in findView and passed unchanged to requestHsStocks; it is
	 * null if the extra is absent.
	 */
	private String stockCode;
	private Handler handler;
	private StockDataLoader dataLoader;

	/**
	 * Package-visible so StockHsHandler can replace it with the loaded list; it starts empty, and
	 * showData reads only element 0.
	 */
	ArrayList<MarketQuote> stockList = new ArrayList<MarketQuote>();
	// 图片路径
	SmartImageView stockImage;
	// 不显示图片，显示数据
	LinearLayout stockDataLayout;
	/**
	 * Order-book rows pair buy1-buy5 with sell5-sell1, each with a Label, Price and Volume view.
	 * setLabels fills the Label views and showData the rest.
	 */
	private TextView priceText, changeText, changePercentText, previousCloseLabel,
			previousCloseValue, highLabel, highValue, turnoverLabel, turnoverValue, openLabel,
			openValue, lowLabel, lowValue, volumeLabel, volumeValue, buy1Label, buy1Price,
			buy1Volume, sell5Label, sell5Price, sell5Volume, buy2Label, buy2Price, buy2Volume,
			sell4Label, sell4Price, sell4Volume, buy3Label, buy3Price, buy3Volume, sell3Label,
			sell3Price, sell3Volume, buy4Label, buy4Price, buy4Volume, sell2Label, sell2Price,
			sell2Volume, buy5Label, buy5Price, buy5Volume, sell1Label, sell1Price, sell1Volume;
	/* title部分的下划线 */
	View divider;
	/* item部分 */
	RadioGroup tabGroup;
	/**
	 * Five chart tabs on radio_button0 to radio_button4; their captions are set in setLabels.
	 */
	RadioButton intradayRadio, orderBookRadio, dayKRadio, weekKRadio, monthKRadio;
    
	 /**
	  * Made visible in findView and hidden by StockHsHandler when either a TYPE_HS reply or a
	  * requestFailed message arrives.
	  */
	 ProgressBar loadingBar;

	/**
	 * Must run before initData, since initData attaches listeners to backButton and searchButton
	 * and passes stockCode to the loader.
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


		priceText = (TextView) findViewById(R.id.textno1);
		changeText = (TextView) findViewById(R.id.textno2);
		changePercentText = (TextView) findViewById(R.id.textno3);
		// Order-book ids follow a row and column pattern: text01 to text03 are the buy1 row and
		// text04 to text06 the sell5 row, through text41 to text46 pairing buy5 with sell1.
		buy1Label = (TextView) findViewById(R.id.text01);
		buy1Price = (TextView) findViewById(R.id.text02);
		buy1Volume = (TextView) findViewById(R.id.text03);
		sell5Label = (TextView) findViewById(R.id.text04);
		sell5Price = (TextView) findViewById(R.id.text05);
		sell5Volume = (TextView) findViewById(R.id.text06);
		buy2Label = (TextView) findViewById(R.id.text11);
		buy2Price = (TextView) findViewById(R.id.text12);
		buy2Volume = (TextView) findViewById(R.id.text13);
		sell4Label = (TextView) findViewById(R.id.text14);
		sell4Price = (TextView) findViewById(R.id.text15);
		sell4Volume = (TextView) findViewById(R.id.text16);
		buy3Label = (TextView) findViewById(R.id.text21);
		buy3Price = (TextView) findViewById(R.id.text22);
		buy3Volume = (TextView) findViewById(R.id.text23);
		sell3Label = (TextView) findViewById(R.id.text24);
		sell3Price = (TextView) findViewById(R.id.text25);
		sell3Volume = (TextView) findViewById(R.id.text26);
		buy4Label = (TextView) findViewById(R.id.text31);
		buy4Price = (TextView) findViewById(R.id.text32);
		buy4Volume = (TextView) findViewById(R.id.text33);
		sell2Label = (TextView) findViewById(R.id.text34);
		sell2Price = (TextView) findViewById(R.id.text35);
		sell2Volume = (TextView) findViewById(R.id.text36);
		buy5Label = (TextView) findViewById(R.id.text41);
		buy5Price = (TextView) findViewById(R.id.text42);
		buy5Volume = (TextView) findViewById(R.id.text43);
		sell1Label = (TextView) findViewById(R.id.text44);
		sell1Price = (TextView) findViewById(R.id.text45);
		sell1Volume = (TextView) findViewById(R.id.text46);
		// The summary block uses text1 to text6 and text10 to text60, alternating label and value
		// views.
		previousCloseLabel = (TextView) findViewById(R.id.text1);
		previousCloseValue = (TextView) findViewById(R.id.text2);
		highLabel = (TextView) findViewById(R.id.text3);
		highValue = (TextView) findViewById(R.id.text4);
		turnoverLabel = (TextView) findViewById(R.id.text5);
		turnoverValue = (TextView) findViewById(R.id.text6);
		openLabel = (TextView) findViewById(R.id.text10);
		openValue = (TextView) findViewById(R.id.text20);
		lowLabel = (TextView) findViewById(R.id.text30);
		lowValue = (TextView) findViewById(R.id.text40);
		volumeLabel = (TextView) findViewById(R.id.text50);
		volumeValue = (TextView) findViewById(R.id.text60);
	}
	/**
	 * Creates the handler before the loader, because the loader is constructed with it and replies
	 * through it; the buttons are wired after the request starts.
	 */
	@SuppressLint("HandlerLeak")
	private void initData() {
		handler = new StockHsHandler(StockHsContent.this);
        dataLoader = new StockDataLoader(StockHsContent.this, handler);
		dataLoader.requestHsStocks(stockCode);

		// Back returns result code 10 and finishes; the search button gets StockHsCloseListener.
		backButton.setOnClickListener(new StockHsResultClickListener(StockHsContent.this));
		searchButton.setOnClickListener(new StockHsCloseListener(StockHsContent.this));
	}

	// 在获取到数据后快速的走这里
	final void showData() {
		// Called by StockHsHandler only after it has confirmed stockList is non-empty, so get(0)
		// holds; an empty name falls back to the fixed query title.
		if (!TextUtils.isEmpty(stockList.get(0).getName()))
			titleTextView.setText(stockList.get(0).getName());
		else
			titleTextView.setText("股票查询");

		// Each getter's text goes straight into its view; the buy and sell rows map the Pri
		// getters to Price views and the bare count getters to Volume views, e.g. getBuyOnePri to
		// buy1Price and getBuyOne to buy1Volume.
		priceText.setText(stockList.get(0).getNowPri());
		changeText.setText(stockList.get(0).getIncrease());
		changePercentText.setText(stockList.get(0).getIncrePer());
		previousCloseValue.setText(stockList.get(0).getYestodEndPri());
		highValue.setText(stockList.get(0).getTodayMax());
		turnoverValue.setText(stockList.get(0).getTraAmount());
		openValue.setText(stockList.get(0).getTodayStartPri());
		lowValue.setText(stockList.get(0).getTodayMin());
		volumeValue.setText(stockList.get(0).getTraNumber());
		buy1Price.setText(stockList.get(0).getBuyOnePri());
		buy1Volume.setText(stockList.get(0).getBuyOne());
		buy2Price.setText(stockList.get(0).getBuyTwoPri());
		buy2Volume.setText(stockList.get(0).getBuyTwo());
		buy3Price.setText(stockList.get(0).getBuyThreePri());
		buy3Volume.setText(stockList.get(0).getBuyThree());
		buy4Price.setText(stockList.get(0).getBuyFourPri());
		buy4Volume.setText(stockList.get(0).getBuyFour());
		buy5Price.setText(stockList.get(0).getBuyFivePri());
		buy5Volume.setText(stockList.get(0).getBuyFive());
		sell5Price.setText(stockList.get(0).getSellFivePri());
		sell5Volume.setText(stockList.get(0).getSellFive());
		sell4Price.setText(stockList.get(0).getSellFourPri());
		sell4Volume.setText(stockList.get(0).getSellFour());
		sell3Price.setText(stockList.get(0).getSellThreePri());
		sell3Volume.setText(stockList.get(0).getSellThree());
		sell2Price.setText(stockList.get(0).getSellTwoPri());
		sell2Volume.setText(stockList.get(0).getSellTwo());
		sell1Price.setText(stockList.get(0).getSellOnePri());
		sell1Volume.setText(stockList.get(0).getSellOne());
		// 在第一个开始就显示
		intradayRadio.setChecked(true);
		// 分时图显示图片隐藏原本页面
		stockImage.setVisibility(View.VISIBLE);
		stockDataLayout.setVisibility(View.GONE);
		// An empty minute URL leaves the image view without a new chart.
		if (!TextUtils.isEmpty(stockList.get(0).getMinUrl())) {
			stockImage.setImageUrl(stockList.get(0).getMinUrl());
		}
		// Installed after setChecked, so the initial intraday check does not go through the
		// listener and the lines above do that work directly; each call replaces the previous
		// listener.
		tabGroup.setOnCheckedChangeListener(new StockHsRadioListener(StockHsContent.this));

	}

	// 固定显示的item
	public void setLabels(){
		// Fixed captions for the summary labels, the five tabs and the ten order-book rows;
		// StockHsHandler calls this just before showData.
		previousCloseLabel.setText("昨收");
		highLabel.setText("最高价");
		turnoverLabel.setText("成交额");
		openLabel.setText("今开");
		lowLabel.setText("最低价");
		volumeLabel.setText("成交量（手）");
        intradayRadio.setText("分时");
        orderBookRadio.setText("盘口");
        dayKRadio.setText("日K");
        weekKRadio.setText("周K");
        monthKRadio.setText("月K");
        buy1Label.setText("买一");
        buy2Label.setText("买二");
        buy3Label.setText("买三");
        buy4Label.setText("买四");
        buy5Label.setText("买五");
        sell5Label.setText("卖五");
        sell4Label.setText("卖四");
        sell3Label.setText("卖三");
        sell2Label.setText("卖二");
        sell1Label.setText("卖一");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findView, or every findViewById returns null.
		this.setContentView(R.layout.stock_content);
		findView();
		initData();
	}

}
