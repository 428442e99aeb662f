/*
 * Turns the column-list response of the request started by ReportController.loadClasses into
 * ReportClass entries in the controller's shared classes list. It then posts what 123 to the
 * controller's handler, with that list as obj. A failed request posts what 0 with no object.
 */
package com.eldero.android.product.components.interaction.report.feedback;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取栏目列表回调类
 * 
 */
class ClassListCallback implements RequestCallback{
	
	final ReportController controller;
	
	ClassListCallback(ReportController controller){
		this.controller = controller;
	}
	
	@Override
	public void onSuccess(Bundle data, int taskId) {
		String jsonData = data.getString(NetConstants.RESULT_KEY);
		// Only task id 111, the id loadClasses uses, is handled; any other id posts no message at
		// all.
		if(taskId == 111){
			if(jsonData!=null){
				try {
					JSONArray array = new JSONArray(jsonData);
					for(int i=0;i<array.length();i++){
						JSONObject object = array.getJSONObject(i);
						ReportClass reportClass = new ReportClass();
						if(!object.isNull("classid")){
							reportClass.setClassId(object.getString("classid"));
						}
						if(!object.isNull("classname")){
							reportClass.setClassName(object.getString("classname"));
						}
						// Entries are appended, and this class never clears the list, so each
						// successful response adds to the entries already held.
						controller.classes.add(reportClass);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Also reached after a null body or a parse error, so the handler may receive an empty
			// or partial list.
			Message msg = new Message();
			msg.what = 123;
			msg.obj = controller.classes;
			controller.handler.sendMessage(msg);
		}
	}

	@Override
	public void onFail(Bundle data, int msgId) {
		Message msg = new Message();
		msg.what = 0;
		controller.handler.sendMessage(msg);
	}
}
