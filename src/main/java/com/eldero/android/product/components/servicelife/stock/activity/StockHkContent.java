/*
 * Shows the detail screen for one Hong Kong stock, whose code comes from the launching Intent's
 * "code" extra. onCreate inflates stock_content and looks up every view. It then runs initData,
 * which creates a StockHkHandler and a StockDataLoader bound to it, starts requestHkStocks and
 * wires the back and search buttons. bindStockData copies the first StockDetail in stockList into
 * the quote fields and the chart, so stockList must hold at least one StockDetail before it runs.
 * setLabels fills only the fixed caption and tab texts.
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
import com.eldero.android.product.components.servicelife.stock.model.StockDetail;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 
 * 港股股票详情界面
 */
public class StockHkContent extends Activity {
	
	/** The back button. */
	private Button backButton;
	
	/** The search button. */
	private Button searchButton;
	
	/** The title text. */
	private TextView titleText;
	
	/** The stock code. */
	private String stockCode;
	
	/** The stock model. */
	private StockDataLoader stockModel;
	
	/** The handler. */
	private Handler handler;
	
	/** The stock chart image. */
	SmartImageView stockImage;
	
	/** The content layout. */
	LinearLayout contentLayout;
	
	/**
	 * Each figure has a Value view that bindStockData fills from the StockDetail and a Label view
	 * whose caption is set only by setLabels.
	 */
	private TextView priceText;
	private TextView changeText;
	private TextView changePercentText;
	private TextView previousCloseLabel;
	private TextView previousCloseValue;
	private TextView highLabel;
	private TextView highValue;
	private TextView turnoverLabel;
	private TextView turnoverValue;
	private TextView openLabel;
	private TextView openValue;
	private TextView lowLabel;
	private TextView lowValue;
	private TextView volumeLabel;
	private TextView volumeValue;
	
	/** The radio group. */
	RadioGroup radioGroup;
	
	/** The divider. */
	View divider;
	
	/** The intraday radio. */
	RadioButton intradayRadio;
	
	/** The hidden radio button. */
	RadioButton hiddenRadioButton;
	
	/** The day K radio. */
	RadioButton dayKRadio;
	
	/** The week K radio. */
	RadioButton weekKRadio;
	
	/** The month K radio. */
	RadioButton monthKRadio;
	
	/** The stock list. */
	ArrayList stockList = new ArrayList();
	
	/* (non-Javadoc)
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_content);
		initViews();
		initData();
	}
	
	/**
	 * Inits the views.
	 */
	private void initViews(){
		// The code is read before initData so that requestHkStocks receives it; getStringExtra
		// yields null when the Intent has no "code" extra, and that null is passed on.
		stockCode = this.getIntent().getStringExtra("code");
		backButton = (Button)findViewById(R.id.top_back_btn);
		searchButton = (Button)findViewById(R.id.top_search_btn);
		divider = findViewById(R.id.view1);
		titleText = (TextView)findViewById(R.id.top_title_txt);
		contentLayout=(LinearLayout)findViewById(R.id.linear2);
		stockImage=(SmartImageView)findViewById(R.id.stock_img);
		radioGroup = (RadioGroup)findViewById(R.id.main_radio);
		intradayRadio = (RadioButton) findViewById(R.id.radio_button0);
		hiddenRadioButton = (RadioButton) findViewById(R.id.radio_button1);
		// The second radio button is hidden, leaving four visible tabs: intraday, day K, week K
		// and month K.
		hiddenRadioButton.setVisibility(View.GONE);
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
	 * Inits the data.
	 */
	@SuppressLint("HandlerLeak")
	private void initData(){
		// The Handler must exist before the StockDataLoader, which is given it so that results
		// come back through it.
		handler = new StockHkHandler(this);
		stockModel = new StockDataLoader(this, handler);
		// The request goes out before the button listeners are set; its reply arrives later
		// through the handler, not through this call.
		stockModel.requestHkStocks(stockCode);
		
		//返回按钮点击事件
		backButton.setOnClickListener(new StockHkResultClickListener(this));
		
		//搜索按钮点击事件
		searchButton.setOnClickListener(new StockHkExitClickListener(this));
	}
	
	/**
	 * Bind stock data.
	 */
	final void bindStockData(){
		// Every read in this method uses element 0, so an empty stockList throws
		// IndexOutOfBoundsException; a blank stock name falls back to the generic title "股票查询".
		if (!TextUtils.isEmpty(((StockDetail)stockList.get(0)).getName())){
			titleText.setText(((StockDetail)stockList.get(0)).getName());
		}else{
			titleText.setText("股票查询");
		}
		//最新价
		priceText.setText(((StockDetail)stockList.get(0)).getLatestPri());
		//涨跌额
		changeText.setText(((StockDetail)stockList.get(0)).getUpPic());
		//百分比
		changePercentText.setText(((StockDetail)stockList.get(0)).getLimit());
		//昨收
		previousCloseValue.setText(((StockDetail)stockList.get(0)).getFormPri());
		//最高价
		highValue.setText(((StockDetail)stockList.get(0)).getMaxPri());
		//成交额
		turnoverValue.setText(((StockDetail)stockList.get(0)).getTraAmount());
		//今开
		openValue.setText(((StockDetail)stockList.get(0)).getOpenPri());
		//最低价
		lowValue.setText(((StockDetail)stockList.get(0)).getMinPri());
		//成交量
		volumeValue.setText(((StockDetail)stockList.get(0)).getTraNumber());
		//默认选中分时图
		intradayRadio.setChecked(true);
		// The chart is shown and the content layout hidden to match the intraday tab just checked;
		// the check-change listener is attached only at the end of this method, so this default
		// selection does not fire it.
		stockImage.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		// An image load starts only when a minute-chart URL is present; otherwise stockImage keeps
		// whatever it showed before.
		if(!TextUtils.isEmpty(((StockDetail)stockList.get(0)).getMinUrl())){
			String minUrl = ((StockDetail)stockList.get(0)).getMinUrl();
			stockImage.setImageUrl(minUrl);
		}
		//K线图的点击事件
		radioGroup.setOnCheckedChangeListener(new StockHkTabCheckListener(this));
	}
	
	/**
	 *  Stock detail view text.
	 */
	public void setLabels(){
		// Only captions and tab texts are set here, as literal strings; the figures beside them
		// come from bindStockData.
		previousCloseLabel.setText("昨收");
		highLabel.setText("最高价");
		turnoverLabel.setText("成交额（元）");
		openLabel.setText("今开");
		lowLabel.setText("最低价");
		volumeLabel.setText("成交量（股）");
		//底部RadioGroup
		intradayRadio.setText("分时");
		dayKRadio.setText("日K");
		weekKRadio.setText("周K");
		monthKRadio.setText("月K");
	}
	
}
