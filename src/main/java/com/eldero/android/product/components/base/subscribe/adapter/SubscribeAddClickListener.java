/*
 * Handles a tap on a subscription row: swaps the button for a progress bar and asks the adapter's
 * SubscribeManager to change the subscription, passing the row's position, its two views and the
 * adapter's loginId.
 */
package com.eldero.android.product.components.base.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;

class SubscribeAddClickListener implements View.OnClickListener {
	final SubscribeInfoAdapter adapter;
	private final ImageView addButton;
	private final ProgressBar progressBar;
	private final SubscribeEntity entity;
	private final int position;
	SubscribeAddClickListener(SubscribeInfoAdapter adapter, ImageView addButton, ProgressBar progressBar,
	        SubscribeEntity entity,
            int position) {
        this.adapter = adapter;
		this.addButton = addButton;
		this.progressBar = progressBar;
		this.entity = entity;
		this.position = position;
    }
    
	@Override
	public void onClick(View v) {
		addButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// Action 2 is sent for an entity already subscribed and 1 otherwise.
		if(entity.isSubscribed()){
			adapter.subscribeManager.toggleSubscribe(entity.getResourceId(),adapter.loginId,2,position,addButton,progressBar);
		} else {
			adapter.subscribeManager.toggleSubscribe(entity.getResourceId(),adapter.loginId,1,position,addButton,progressBar);
		}
    }
}
