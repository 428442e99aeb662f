/*
 * Parses the single-report detail requested by ReportController.loadDetail into a fresh
 * ReportDetail on the controller and posts it to the handler with what 456. A failed request, an
 * empty or null body, or malformed JSON each post what 0 with no object.
 */
package com.eldero.android.product.components.interaction.report.feedback;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取详情回调类
 * 
 */
class DetailCallback implements RequestCallback {
	
	final ReportController controller;
	
	DetailCallback(ReportController controller){
		this.controller = controller;
	}
	
	@Override
	public void onSuccess(Bundle data, int taskId) {
		String jsonData = data.getString(NetConstants.RESULT_KEY);
		// Only task id 345, the id loadDetail uses, is handled; other ids leave detail untouched
		// and post nothing.
		if(taskId == 345){
			// The previous detail is replaced before parsing, so even a failed parse leaves the
			// controller holding a new, empty ReportDetail.
			controller.detail = new ReportDetail();
			// An empty or null body reports what 0, a failed detail, with no object attached.
			if(!"".equals(jsonData)&&jsonData!=null){
				try {
					JSONObject object = new JSONObject(jsonData);
					// Each of the five keys is optional, and a missing or JSON null value leaves
					// that field null; for example, {"title":"a"} sets only title.
					if(!object.isNull("content")){
						controller.detail.setContent(object.getString("content"));
					}
					if(!object.isNull("replycontent")){
						controller.detail.setReplyContent(object.getString("replycontent"));
					}
					if(!object.isNull("createtime")){
						controller.detail.setCreateTime(object.getString("createtime"));
					}
					if(!object.isNull("title")){
						controller.detail.setTitle(object.getString("title"));
					}
					if(!object.isNull("replytime")){
						controller.detail.setReplyTime(object.getString("replytime"));
					}
					Message msg = new Message();
					msg.what = 456;
					msg.obj = controller.detail;
					controller.handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = 0;
					controller.handler.sendMessage(msg);
				}
			}else{
				Message msg = new Message();
				msg.what = 0;
				controller.handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onFail(Bundle data, int msgId) {
		Message msg = new Message();
		msg.what = 0;
		controller.handler.sendMessage(msg);
	}
}
