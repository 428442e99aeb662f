/*
 * Shows one telephone entry's details. onCreate builds the list, creates a DetailHandler and a
 * PhoneNumRequest bound to it, then requests the entry named by the "telephoneid" extra. The
 * handler fills detailItem and adapter, and a pull-to-refresh repeats the same request. The back
 * button finishes the screen with an exit animation.
 */
package com.eldero.android.product.components.servicelife.phoneNum.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.servicelife.phoneNum.adapter.DetailAdapter;
import com.eldero.android.product.components.servicelife.phoneNum.model.PhoneNumRequest;
import com.eldero.android.product.components.servicelife.phoneNum.model.TelephoneDetail;
import com.eldero.lxzw.jmportal.activity.R;

@SuppressLint("HandlerLeak")
public class PhoneDetailListView extends BaseActivity implements OnClickListener,OnRefreshListener{
	
	/**
	 * listView, adapter and detailItem are package-private so that DetailHandler can stop the
	 * refresh and set the adapter.
	 */
	SingleLayoutListView listView;
	private Button backButton;
	DetailAdapter adapter;
	private Handler handler;
	private PhoneNumRequest presenter; 
	TelephoneDetail detailItem;
	
	protected void initViews(){
		listView=(SingleLayoutListView) findViewById(R.id.detail_listview);
		listView.setOnRefreshListener(this);
		backButton=(Button) findViewById(R.id.detail_back);
		backButton.setOnClickListener(this);
	}
	
	private void initPresenter(){
		handler=new DetailHandler(this);
		presenter=new PhoneNumRequest(handler);
	}
	
	private void loadData(){
		// The id is the extra that PhoneNumList puts when a row is tapped; each refresh reads it
		// again.
		presenter.requestDetail(getIntent().getStringExtra("telephoneid"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonenum_detail_list);
		// initViews must come first because the handler touches listView. initPresenter must
		// precede loadData, which calls presenter.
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
		if(v.getId()==R.id.detail_back){
			finish();
			// Enter animation 0 leaves the screen underneath unanimated while this one plays
			// activity_out.
			overridePendingTransition(0,R.anim.activity_out);
		}
	}
	
	

}
