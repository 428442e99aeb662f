/*
 * Reads every stored IndexFrameEntity row on its own thread and posts them to the model's handler
 * with what 123; a DbException leaves an empty list in the message.
 */
package com.eldero.android.product.components.base.indexFrame.model;

import android.os.Message;

import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

/**
 * 功能：加载本地频道
 */
class LocalChannelLoader extends Thread {
	final ChannelModel model;

	LocalChannelLoader(ChannelModel model) {
		this.model = model;
	}

	public void run() {
		ArrayList channels = new ArrayList();
		try {
			channels = (ArrayList) model.dbManager
					.findAll(IndexFrameEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		Message message = new Message();
		message.what = 123;
		message.obj = channels;
		model.handler.sendMessage(message);
	}
}
