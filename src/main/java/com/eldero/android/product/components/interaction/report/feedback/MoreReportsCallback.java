/*
 * Handles the response of ReportController.loadMyReports (task id 234). The body is parsed into
 * ReportDetail items, stored as the controller's items and posted with what 456, the same success
 * code the other list and detail callbacks use. A failed request posts what 0.
 */
package com.eldero.android.product.components.interaction.report.feedback;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;

/**
 * 加载更多数据回调类
 * 
 */
class MoreReportsCallback implements RequestCallback{
	
	final ReportController controller;
	
	MoreReportsCallback(ReportController controller){
		this.controller = controller;
	}
	
	@Override
	public void onSuccess(Bundle data, int taskId) {
		String jsonData = data.getString(NetConstants.RESULT_KEY);
		if(taskId == 234){
			// parseReports never throws, so a bad body still reaches the 456 message, carrying an
			// empty or partial list.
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
