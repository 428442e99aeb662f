/*
 * Applies request results to the Opinion screen: a submit reply clears the input box and reloads
 * the list, and a list reply hands its items to the adapter.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.application.cache.OpinionRequestCallback;

import java.util.ArrayList;

/**
 * Opinion的消息处理：提交成功后清空输入并刷新列表，列表到达后显示
 */
class OpinionHandler extends Handler {
	final Opinion activity;

	OpinionHandler(Opinion activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == OpinionRequestCallback.MSG_SUBMIT) {
			activity.contentEdit.setText("");
			activity.loadList();
		} else if (msg.what == OpinionRequestCallback.MSG_LIST) {
			// msg.obj is cast without a check, so a list message must carry an ArrayList.
			activity.adapter.setItems((ArrayList) msg.obj);
		}
	}
}
