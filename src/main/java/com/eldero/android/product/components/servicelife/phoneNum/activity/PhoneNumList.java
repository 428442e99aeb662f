/*
 * Lists the telephones of one service item. onCreate builds the list, ties a ListHandler to a
 * PhoneNumRequest, and requests the numbers for the "itemid" extra sent by PhoneMainGrid.
 * ListHandler stores the result in items and adapter, and pulling to refresh repeats the request.
 * Tapping a row opens PhoneDetailListView with that row's telephone id; back finishes with an exit
 * animation.
 */
package com.eldero.android.product.components.servicelife.phoneNum.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.servicelife.phoneNum.adapter.PhoneListAdapter;
import com.eldero.android.product.components.servicelife.phoneNum.model.PhoneNumRequest;
import com.eldero.android.product.components.servicelife.phoneNum.model.TelephoneItem;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class PhoneNumList extends BaseActivity implements OnClickListener, OnItemClickListener,OnRefreshListener{
	
	/**
	 * listView, adapter and items are package-private so that ListHandler can set them.
	 */
	SingleLayoutListView listView;
	private Button backButton;
	PhoneListAdapter adapter;
	private Handler handler;
	private PhoneNumRequest presenter;
	ArrayList items;
	
	protected void initViews(){
		listView=(SingleLayoutListView) findViewById(R.id.phonenum_listview);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		backButton=(Button) findViewById(R.id.phonenum_back);
		backButton.setOnClickListener(this);
	}
	
	private void initPresenter(){
		handler=new ListHandler(this);
		presenter=new PhoneNumRequest(handler);
	}
	
	private void loadData(){
		// The extra is read again on each call, so a refresh always asks for the same item.
		presenter.requestTelephones(getIntent().getStringExtra("itemid"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonenum_list);
		// Order matters: setContentView precedes findViewById, the views exist before the handler
		// can touch listView, and the presenter exists before loadData uses it.
		initViews();
		initPresenter();
		loadData();
	}
	
	@Override
	public void onRefresh() {
		loadData();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.phonenum_back){
			finish();
			// Plays activity_out for the closing screen, matching the activity_in used when it was
			// opened.
			overridePendingTransition(0,R.anim.activity_out);
		}
	}
	/**
	 * The extra key "telephoneid" must match the one PhoneDetailListView.loadData reads.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header row takes position 0, so the row's item comes from the parent.
		startActivity(new Intent(PhoneNumList.this, PhoneDetailListView.class).putExtra("telephoneid",
				((TelephoneItem) parent.getItemAtPosition(position)).getId()));
		overridePendingTransition(R.anim.activity_in, 0);
	}

	
	
}
