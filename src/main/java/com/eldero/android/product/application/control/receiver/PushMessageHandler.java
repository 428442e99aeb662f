/*
 * Handles the info-list result for a push. On InfoListModel.loadNetDataCode it stores the entity
 * on the MessageReceiver and starts the screen InfoListNavigator builds for it, tagged push with
 * HomeSlideActivity named. Other codes are ignored, and a null intent starts nothing.
 */
package com.eldero.android.product.application.control.receiver;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

/**
 * push消息处理
 */
class PushMessageHandler extends Handler {
	MessageReceiver receiver;
	PushMessageHandler(MessageReceiver receiver) {
		this.receiver = receiver;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == InfoListModel.loadNetDataCode) {// 收到信息数据
			receiver.entity = (InfoListEntity) msg.obj;
			Intent newIntent = InfoListNavigator.buildIntent(receiver.context, receiver.entity, "push",
					"com.eldero.android.product.application.control.activity.HomeSlideActivity");
			if (newIntent != null) {
				// NEW_TASK lets the start work from a context that is not an activity; CLEAR_TOP
				// brings an existing instance of the target forward by finishing the activities
				// above it.
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				receiver.context.startActivity(newIntent);
			}
		}

	}
}
