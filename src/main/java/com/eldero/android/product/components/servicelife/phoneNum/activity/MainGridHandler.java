/*
 * Ends the PhoneMainGrid's scroll-view refresh for every message. For ITEM_REQUEST, it swaps in
 * the received item list and a new MainGridAdapter on the grid.
 */
package com.eldero.android.product.components.servicelife.phoneNum.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.servicelife.phoneNum.adapter.MainGridAdapter;
import com.eldero.android.product.components.servicelife.phoneNum.model.PhoneNumRequest;

import java.util.ArrayList;

class MainGridHandler extends Handler{
	
	final PhoneMainGrid owner;
	
	MainGridHandler(PhoneMainGrid owner){
		this.owner=owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		owner.scrollView.onRefreshComplete();
		if(msg.what==PhoneNumRequest.ITEM_REQUEST){
			owner.items=(ArrayList)msg.obj;
			// The adapter needs an Activity, so it takes the fragment's host; getActivity() is
			// null if the fragment is detached when the message arrives.
			owner.adapter=new MainGridAdapter(owner.getActivity(), owner.items);
			owner.gridView.setAdapter(owner.adapter);
		}
	}
	
}
