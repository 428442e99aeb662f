/*
 * Starts the report-feature requests and owns the state their callbacks fill in. Each load method
 * builds a URL from ApiUrls and hands NetworkRequest a task id that its callback checks before
 * doing anything. The callbacks then write items, detail or classes here and post their results to
 * the shared handler. renderClassButtons turns the loaded classes into radio buttons, and
 * ReportSubmitTask records its upload URL in uploadUrl.
 */
package com.eldero.android.product.components.interaction.report.feedback;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 主要请求数据操作
 * 
 */
public class ReportController {
	
	ArrayList items;
	ReportDetail detail;
	Activity activity;
	Handler handler;
	String uploadUrl = "";
	ArrayList classes = new ArrayList();
	
	public ReportController(Activity activity,Handler handler){
		this.activity = activity;
		this.handler = handler;
	}
	
	public void loadClasses(){
		ApiUrls config = ApiUrls.getInstance();
		String url = config.getReportClassesUrl();
		// Task id 111 must match the check in ClassListCallback, or the response is dropped.
		NetworkRequest.request(url, 111, new ClassListCallback(this));
	}
	
	//设置多种分类
		public void renderClassButtons(RadioGroup buttonGroup,Activity activity,ArrayList items){
			// Every child after the first is removed, so a repeated call does not stack duplicate
			// buttons. The first child stays as the template whose layout params each new button
			// copies.
			if(buttonGroup.getChildCount()>1){
				buttonGroup.removeViews(1, buttonGroup.getChildCount()-1);
			}
			RadioButton oldButton = (RadioButton) buttonGroup.getChildAt(0);
			oldButton.setPadding(8, 0, 8, 0);
			oldButton.setTextSize(18);
			//动态加载分类列表
			for(int i=0;i<items.size();i++){
				RadioButton button = new RadioButton(activity);
				if(i==0){
					button.setChecked(true);
					button.setTextColor(Color.WHITE);
				}else{
					button.setTextColor(Color.GRAY);
				}
				button.setText(((ReportClass)items.get(i)).getClassName());
				button.setOnCheckedChangeListener(checkedListener);
				button.setPadding(8, 0, 8, 0);
				button.setTextSize(18);
				button.setButtonDrawable(android.R.color.transparent);
				button.setBackgroundResource(R.drawable.report_classifybg_selector);
				// The view id is the class id parsed as an int, so a non-numeric or missing
				// classid throws NumberFormatException here. For example, ids "3" and "7" give
				// buttons with ids 3 and 7 and tags "3" and "7".
				button.setId(Integer.parseInt(((ReportClass)items.get(i)).getClassId()));
				button.setTag(((ReportClass)items.get(i)).getClassId()+"");
				button.setLayoutParams(oldButton.getLayoutParams());
				buttonGroup.addView(button);
			}
		}
		
		/**
		 * Built during field initialization, which runs before the constructor body, so it
		 * receives this controller before activity and handler are assigned.
		 */
		CompoundButton.OnCheckedChangeListener checkedListener = new ClassCheckedListener(this);
		
	public void loadDetail(String infoId){
		ApiUrls config = ApiUrls.getInstance();
		String url = config.getInfoUrl(infoId);
		NetworkRequest.request(url, 345, new DetailCallback(this));
	}
	
	public void loadReports(String pageSize,int maxId,String classId){
		ApiUrls config = ApiUrls.getInstance();
		String url = config.getReportListUrl(pageSize, maxId, classId);
		NetworkRequest.request(url, 123, new ReportsCallback(this));
	}
	
	public void loadMyReports(String pageSize,int maxId,String loginId){
		ApiUrls config = ApiUrls.getInstance();
		String url = config.getMyReportListUrl(pageSize, maxId, loginId);
		NetworkRequest.request(url, 234, new MoreReportsCallback(this));
	}
}
