/*
 * Applies the detail response to a PhoneDetailListView on the thread that created this handler.
 * Every message ends the list's refresh state, and only a DETAIL_REQUEST message replaces the
 * detail shown.
 */
package com.eldero.android.product.components.servicelife.phoneNum.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.servicelife.phoneNum.adapter.DetailAdapter;
import com.eldero.android.product.components.servicelife.phoneNum.model.PhoneNumRequest;
import com.eldero.android.product.components.servicelife.phoneNum.model.TelephoneDetail;

class DetailHandler extends Handler{
	
	final PhoneDetailListView owner;
	
	DetailHandler(PhoneDetailListView owner){
		this.owner=owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs before the what check, so the refresh spinner stops for any message code.
		owner.listView.onRefreshComplete();
		if(msg.what==PhoneNumRequest.DETAIL_REQUEST){
			// The cast assumes obj holds a TelephoneDetail.
			owner.detailItem=(TelephoneDetail)msg.obj;
			owner.adapter=new DetailAdapter(owner,owner.detailItem);
			owner.listView.setAdapter(owner.adapter);
		}
	}
	
}
