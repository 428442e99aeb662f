/*
 * Shows the statistics of one survey as a list of questions with percentage bars. initData reads
 * surveyid from the intent and asks SurveyDataManager for the results, which are delivered to a
 * SurveyResultHandler. showAdapter binds whatever items holds at the time of the call to a new
 * SurveyResultAdapter. items is package-private and starts empty.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.interaction.onlineSurvey.adapter.SurveyResultAdapter;
import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyDataManager;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

//网上调查结果页
@SuppressLint("HandlerLeak")
public class OnlineSurveyResult extends BaseActivity implements android.view.View.OnClickListener {

	private TextView titleText;
	public Button settingButton;
	private Button backButton;
	private ListView listView;
	
	private String surveyId;
	private Handler handler;
	
	private SurveyDataManager loader;
	private SurveyResultAdapter adapter;
	/**
	 * Raw list; SurveyResultAdapter casts each entry to SurveyQuestion, so only that type may be
	 * added.
	 */
	ArrayList items = new ArrayList();
	
	protected void initViews(){
		listView = (ListView) findViewById(R.id.online_result_listview);
		backButton = (Button) findViewById(R.id.top_back_btn);
		settingButton = (Button) findViewById(R.id.top_setting_btn);
		titleText = (TextView) findViewById(R.id.top_title_txt);
		
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
		settingButton.setVisibility(View.GONE);
		titleText.setText("网上调查");
		backButton.setOnClickListener(this);
	}
	
	protected void initData(){
		Intent intent = this.getIntent();
		// surveyid is the extra that DetailHandler puts on the intent when it opens this page.
		surveyId = intent.getStringExtra("surveyid");
		handler = new SurveyResultHandler(this);
		
		loader = new SurveyDataManager(this, handler);
		loader.requestResult(surveyId);
	}
	
	/**
	 * Builds a new adapter on each call instead of notifying an existing one, so calling it again
	 * shows the current contents of items.
	 */
	final void showAdapter(){
		adapter = new SurveyResultAdapter(this,items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.top_back_btn) {
			this.finish();
			overridePendingTransition(0, R.anim.activity_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_survey_result);

		// Views are looked up before data is requested, so a reply that calls showAdapter finds
		// listView set.
		initViews();
		initData();
	}
}
