/*
 * Shows a list of departments passed in by the caller and handles taps through
 * LeaderMailDeptItemClickListener. bindViews finds the header views, hides the settings button,
 * sets the title and wires the back button. initList then reads the departments and sets the
 * adapter, so it must run after bindViews.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.product.components.interaction.leaderMail.adapter.DepartmentAdapter;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class LeaderMailXuanzebumen extends BaseActivity
{
	public Button settingButton;
	// 标题
	public TextView titleText;
	// 点击事件
	private AdapterView.OnItemClickListener itemClickListener = new LeaderMailDeptItemClickListener(this);
	private Button backButton;
	/**
	 * Filled from the starting intent, and null when no buMenEntities extra is present.
	 */
	ArrayList departments;
	private ListView departmentList;

	private void bindViews()
	{
		backButton = (Button) findViewById(R.id.top_back_btn);
		settingButton = (Button) findViewById(R.id.top_setting_btn);
		titleText = (TextView) findViewById(R.id.top_title_txt);
		departmentList = (ListView) findViewById(R.id.consult_list);
		
		backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);

		settingButton.setVisibility(View.GONE);

		titleText.setText("选择部门");
		backButton.setOnClickListener(new LeaderMailDeptBackListener(this));
	}

	// 初始化
	private void initList()
	{
		Intent i = getIntent();
		// The extra must be a serializable ArrayList, or the cast fails.
		departments =  (ArrayList) i.getSerializableExtra("buMenEntities");
		
		DepartmentAdapter adapter = new DepartmentAdapter(this, departments);
		departmentList.setAdapter(adapter);
		departmentList.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadermail_xuanzebumen);
		bindViews();
		initList();
	}

}
