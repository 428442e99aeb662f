/*
 * Handles the response of ReportController.loadReports (task id 123). The body is parsed by
 * ReportParser, replaces the controller's items and is posted with what 456. A failed request
 * posts what 0, and other task ids post nothing.
 */
package com.eldero.android.product.components.interaction.report.feedback;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;

/**
 * 请求数据回调类
 * 
 */
class ReportsCallback implements RequestCallback{
	
	final ReportController controller;
	
	ReportsCallback(ReportController controller){
		this.controller = controller;
	}
	
	@Override
	public void onSuccess(Bundle data, int taskId) {
		String jsonData = data.getString(NetConstants.RESULT_KEY);
		if(taskId == 123){
			controller.items = new ReportParser(controller.activity).parseReports(jsonData);
			Message msg = new Message();
			msg.what = 456;
			msg.obj = controller.items;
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
