/*
 * Shows a city list with letter headers and a side bar for jumping between letters. onCreate binds
 * the views and reads the "from" and "title" extras, then initData gets the pinyin converter,
 * builds a CityListHandler and starts CityQueryCallback.queryCities with it. buildSortedList turns
 * the raw items into copies tagged with an upper-case pinyin initial or "#", and the
 * SectionIndexer methods map between those initials and positions in sortedItems.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eldero.android.platform.util.PinyinConverter;
import com.eldero.android.platform.view.SideBar;
import com.eldero.android.product.components.traffic.flight.adapter.AirportAdapter;
import com.eldero.android.product.components.traffic.flight.query.CityInfo;
import com.eldero.android.product.components.traffic.flight.query.CityQueryCallback;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class CityList extends Activity implements SectionIndexer{
	
	ListView listView;
	AirportAdapter adapter;
	
	/**
	 * Raw CityInfo results; buildSortedList reads from here to fill sortedItems.
	 */
	ArrayList items = new ArrayList();
	private Handler handler;
	private CityQueryCallback loader;
	
	//汉字拼音转换
	private PinyinConverter pinyin;
	CityComparator comparator;
	
	ArrayList sortedItems = new ArrayList();
	/**
	 * Starts at -1, a value no list position can take.
	 */
	int lastFirstVisible = -1;
	SideBar sideBar;
	private TextView dialogView;
	ProgressBar progressBar;
	RelativeLayout titleLayout; 
	TextView catalogView;
	private Button backButton;
	private TextView titleView;
	//传过来的主题
	private String title;
	String from;
	private void initViews(){
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogView = (TextView) findViewById(R.id.dialog);
		// Lets the side bar show its current letter in the dialog text view.
		sideBar.setTextView(dialogView);
		
		backButton = (Button) findViewById(R.id.top_back_btn);
		titleView = (TextView) findViewById(R.id.top_title_txt);
		listView = (ListView) findViewById(R.id.flight_airlist);
		
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		catalogView = (TextView) findViewById(R.id.title_layout_catalog);
		progressBar = (ProgressBar)findViewById(R.id.content_progressbarloading);
		progressBar.setVisibility(View.VISIBLE);
		from = getIntent().getStringExtra("from");
		title = getIntent().getStringExtra("title");
		titleView.setText(title);
	}
	
	/**
	 * Created when the activity object is constructed, before onCreate binds any views; it holds a
	 * reference to this activity.
	 */
	AbsListView.OnScrollListener scrollListener = new CityScrollListener(this);  
	
	/**
	 * @Description: 成功后初始化数据，更新界面
	 */
	@SuppressLint("HandlerLeak")
	private void initData(){
		
		//初始化汉字转拼音类
		pinyin = PinyinConverter.getInstance();
		comparator = new CityComparator();
		handler = new CityListHandler(this);
		loader = new CityQueryCallback(CityList.this, handler);
		// The handler is made before this line because the query callback takes it in its
		// constructor.
		loader.queryCities();
		backButton.setOnClickListener(new CityCloseListener(this));  
		listView.setOnItemClickListener(new CityListItemClickListener(this));  
	}
	
	public void buildSortedList() {
		// Entries are appended without clearing sortedItems, so each call adds one copy per item.
		for (int i = 0; i < items.size(); i++) {
			CityInfo city = new CityInfo();
			city.setCity(((CityInfo) items.get(i)).getCity());
			city.setAirportCode(((CityInfo) items.get(i)).getAirportCode());
			// Relies on toPinyin returning at least one character for every city name.
			String header = pinyin.toPinyin(((CityInfo) items.get(i)).getCity()).substring(0, 1).toUpperCase();
			// Example: a pinyin initial b is kept as "B"; a digit or any other non-Latin initial
			// becomes "#".
			if (header.matches("[A-Z]")) {
				city.setPinyin(header.toUpperCase());
			} else {
				city.setPinyin("#");
			}
			sortedItems.add(city);
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < sortedItems.size(); i++) {
			String pinyin = ((CityInfo) sortedItems.get(i)).getPinyin().toUpperCase();
			char first = pinyin.charAt(0);
			// section is a character code, so section 66 matches the first entry whose initial is
			// 'B'; -1 means no entry has that initial.
			if (first == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		if (sortedItems != null && sortedItems.size() > 0) {
			// position must be a valid index; the section returned is the initial's character
			// code, e.g. 'B' gives 66, and an empty list gives 0.
			char first = ((CityInfo) sortedItems.get(position)).getPinyin().charAt(0);
			return first;
		}
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_airportlist);
		initViews();
		initData();
	}

}
