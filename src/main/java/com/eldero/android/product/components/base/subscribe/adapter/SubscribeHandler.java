package com.eldero.android.product.components.base.subscribe.adapter;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeManager;

/**
 * Keeps a row's subscribed state in step with the server's answer, so its button offers the
 * other action next time (arg1 1 = subscribed, 2 = cancelled; arg2 = the row).
 */
class SubscribeHandler extends Handler {
	final SubscribeInfoAdapter adapter;

	SubscribeHandler(SubscribeInfoAdapter subscribeInfoAdapter) {
		adapter = subscribeInfoAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SubscribeManager.REQUEST_SUBSCRIBE_CHANGE) {
			((SubscribeEntity) adapter.items.get(msg.arg2)).setSubscribed(msg.arg1 == 1);
			adapter.notifyDataSetChanged();
		}
	}
}
