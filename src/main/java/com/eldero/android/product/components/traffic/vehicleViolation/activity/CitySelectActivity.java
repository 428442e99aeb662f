/*
 * A city picker that loads province and city data, shows it as one flat list grouped by province,
 * and returns the chosen city to its caller. initViews wires listeners, shows a progress dialog
 * and starts CityListRequest. CitySelectDataHandler then flattens the data into items and attaches
 * both adapters and the scroll listener. The SectionIndexer methods map between item positions and
 * section indexes by reading each ProvinceInfo. CitySelectScrollListener uses them to keep a
 * pinned province header, and CitySelectSideMenuListener uses the adapter's equivalent to jump to
 * a section.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.adapter.CityListAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.adapter.CitySideAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.model.CityListRequest;
import com.eldero.android.product.components.traffic.vehicleViolation.model.ProvinceInfo;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class CitySelectActivity extends Activity implements SectionIndexer{
	private Button backButton;
	
	ListView menuList;//城市列表
	ListView sideMenuList;//分组索引列表
	LinearLayout titleLayout;
	TextView catalogText;//当前分组标题
	
	CityListAdapter menuAdapter; //城市列表适配器
	CitySideAdapter sideMenuAdapter; //分组索引列表适配器
	/**
	 * Holds the provinces exactly as received. items holds the flattened per-city entries that the
	 * lists display.
	 */
	ArrayList provinceList; //数据信息
	ProgressDialog progressDialog; //进度条
	
	View currentItemView;
	/**
	 * Starting at -1, which is no real position, makes the first onScroll call always set the
	 * header text.
	 */
	int lastFirstVisible = -1;
	private CityListRequest cityLoader;
	private Handler loadHandler;
	
	/**
	 * One ProvinceInfo per city. Its section index is the index of its province in provinceList.
	 */
	ArrayList items = new ArrayList();//城市列表
	private Handler handler = new CitySelectHandler(this);
	
	private void initViews(){
		titleLayout = (LinearLayout) this.findViewById(R.id.title_layout);
		catalogText = (TextView) this.findViewById(R.id.title_layout_catalog);
		menuList = (ListView) this.findViewById(R.id.menu_lvmenu);
		backButton = (Button) this.findViewById(R.id.back);
		progressDialog = new ProgressDialog(this);
		backButton.setOnClickListener(new CitySelectBackListener(this));
		menuList.setOnItemClickListener(new CitySelectItemClickListener(this));
		sideMenuList = (ListView) this.findViewById(R.id.side_menu_lv);
		sideMenuList.setOnItemClickListener(new CitySelectSideMenuListener(this));
		loadHandler = new CitySelectDataHandler(this);
		cityLoader = new CityListRequest(this, loadHandler);
		// The dialog is dismissed by CitySelectDataHandler on both success and failure.
		progressDialog.show();
		cityLoader.requestCities();
	}
	
		
	@Override
	public int getPositionForSection(int sectionIndex) {
		// A linear scan returns the first item in the section. For example, with sections
		// [0,0,1,1,1], section 1 gives position 2, and a missing section gives -1.
		for(int i = 0; i < items.size(); i++){
			ProvinceInfo info = (ProvinceInfo) items.get(i);
			int section = info.getSectionIndex();
			if(section == sectionIndex){
				return i;
			}
		}
		return -1;
	}


	@Override
	public int getSectionForPosition(int position) {
		// Expects 0 <= position < items.size(). Outside that range the list lookup throws.
		ProvinceInfo info = (ProvinceInfo) items.get(position);
		return info.getSectionIndex();
	}

	@Override
	public Object[] getSections() {
		// No section objects are supplied; callers in this package use only the two index methods.
		return null;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_cityselect_list);
		initViews();
	}
	
	
	/**
	 * Created along with the activity but attached to menuList only once the city data has loaded,
	 * so onScroll never runs against an empty items list.
	 */
	AbsListView.OnScrollListener scrollListener = new CitySelectScrollListener(this);
}
