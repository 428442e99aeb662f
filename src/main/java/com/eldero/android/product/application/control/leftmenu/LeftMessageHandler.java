/*
 * Turns messages from the models into LeftFragment actions, reading and writing the fragment's
 * package-private fields directly. Code 123 delivers a channel list. ChannelModel.requestCode
 * hides the dialog and reloads local channels. InfoListModel.loadNetDataCode carries an entity
 * that becomes new content, and any other code just hides the progress dialog.
 */
package com.eldero.android.product.application.control.leftmenu;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.eldero.android.product.components.InfoListNavigator;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.android.product.components.base.indexFrame.model.ChannelModel;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;

import java.util.ArrayList;

/**
 * LeftFragment的消息处理
 * 作用：频道加载后刷新列表，收到信息数据后切换到相应的内容
 */
class LeftMessageHandler extends Handler {

	LeftFragment fragment;

	LeftMessageHandler(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 123) {
			// Overwritten even with null or an empty list. Only a non-empty list hides the dialog
			// and refreshes, so an empty answer leaves the dialog up and the old grid in place.
			fragment.loadedItems = (ArrayList) msg.obj;
			if (fragment.loadedItems != null && fragment.loadedItems.size() > 0) {
				fragment.progressDialog.dismiss();
				fragment.refreshItems();
			}
		} else if (msg.what == ChannelModel.requestCode) {
			fragment.progressDialog.dismiss();
			fragment.indexFrameLoader.loadLocalChannels();
		} else if (msg.what == InfoListModel.loadNetDataCode) {
			InfoListEntity entity = (InfoListEntity) msg.obj;
			// Content is only switched when the host is an IndexFrameActivity and the navigator
			// returns a fragment.
			Fragment selectedFragment = InfoListNavigator.buildFragment(fragment.getActivity(), entity, "", "");// 根据entity生成fragment
			if (fragment.getActivity() != null && fragment.getActivity() instanceof IndexFrameActivity) {
				if (selectedFragment != null) {
					((IndexFrameActivity) fragment.getActivity()).switchContent(selectedFragment);
				}
			}
		} else {
			fragment.progressDialog.dismiss();
		}
	}
}
