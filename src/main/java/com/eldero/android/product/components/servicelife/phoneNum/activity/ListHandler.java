/*
 * Ends the PhoneNumList's pull-to-refresh state for every message. For TELEPHONE_REQUEST, it
 * stores the list from obj in the owner and binds a new PhoneListAdapter over it.
 */
package com.eldero.android.product.components.servicelife.phoneNum.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.servicelife.phoneNum.adapter.PhoneListAdapter;
import com.eldero.android.product.components.servicelife.phoneNum.model.PhoneNumRequest;

import java.util.ArrayList;

class ListHandler extends Handler{
	
	final PhoneNumList owner;
	
	ListHandler(PhoneNumList owner){
		this.owner=owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		owner.listView.onRefreshComplete();
		if(msg.what==PhoneNumRequest.TELEPHONE_REQUEST){
			// The raw cast assumes obj is an ArrayList; PhoneListAdapter later casts each element
			// to TelephoneItem.
			owner.items=(ArrayList)msg.obj;
			owner.adapter=new PhoneListAdapter(owner, owner.items);
			owner.listView.setAdapter(owner.adapter);
		}
	}
}
