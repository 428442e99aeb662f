/*
 * Handles the reply to one subscribe or unsubscribe request. It shows the action button again,
 * hides the progress bar and parses the server's result. On "success" it adds or deletes the
 * resource's row in the local my-subscriptions table, swaps the button background and shows a
 * toast. It then marks the my-list screen for refresh and posts REQUEST_SUBSCRIBE_CHANGE, carrying
 * the type and list position, to the manager's handler; a transport failure posts requestFailed
 * instead. The context, database and handler all come from the SubscribeManager passed in.
 */
package com.eldero.android.product.components.base.subscribe.model;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.exception.DbException;

class SubscribeActionCallback implements RequestCallback{
	
	/**
	 * 当前的进度框
	 */
	private final ProgressBar progressBar;
	
	/**
	 * 当前的操作按钮
	 */
	private final ImageView imageView;
	
	/**
	 * 1为订阅，2为取消订阅
	 */
	private final int subscribeType;
	
	/**
	 * 操作对应栏目的id
	 */
	private final String resourceId;
	
	/**
	 * 当前的位置
	 */
	private final int position;
	/**
	 * Supplies context, dbManager and handler, read directly through its package-private fields.
	 */
	final SubscribeManager manager;
	
	
	/**
	 * imageView may be null, since every use of it is null-checked, but progressBar is used
	 * unchecked and must be non-null.
	 */
	SubscribeActionCallback(SubscribeManager manager, ProgressBar progressBar, ImageView imageView, int subscribeType, String resourceId, int position){
		this.manager = manager;
		this.progressBar = progressBar;
		this.imageView = imageView;
		this.subscribeType = subscribeType;
		this.resourceId = resourceId;
		this.position = position;
	}

	@Override
	public void onSuccess(Bundle bundle, int requestMode) {
		String result = bundle.getString(NetConstants.RESULT_KEY);
		SubscribeResponseParser parser = new SubscribeResponseParser(manager.context, manager.dbManager);
		// Only REQUEST_SUBSCRIBE_CHANGE replies are handled; for any other mode the progress bar
		// and button stay as they are.
		if (requestMode == SubscribeManager.REQUEST_SUBSCRIBE_CHANGE) {
			progressBar.setVisibility(View.GONE);
			// parseResult returns a bundle with no keys when the JSON cannot be parsed, so
			// subscribeResult is then null and the else branch runs, where message is null too and
			// no toast appears.
			Bundle parserBundle = parser.parseResult(result);
			String subscribeResult = parserBundle.getString("result");
			if (imageView != null) {
				imageView.setVisibility(View.VISIBLE);
			}
			progressBar.setVisibility(View.GONE);
			if ("success".equals(subscribeResult)) {
				// 1 subscribes and 2 unsubscribes; a success with any other type skips both table
				// changes but still sets the refresh flag and posts the message.
				if (subscribeType == 1) {
					//订阅成功
					long currentTime = System.currentTimeMillis();
					SubscribeMyEntity mEntity = new SubscribeMyEntity();
					mEntity.setResourceId(resourceId);
					mEntity.setOprtime(String.valueOf(currentTime));
					try {
						// replace overwrites an existing row with the same resourceId instead of
						// failing on the duplicate key; the new entity has topid 0, so any earlier
						// pin is reset.
						manager.dbManager.replace(mEntity);
					} catch (DbException e) {
						// A failed write is only printed; the button and toast below still show
						// success.
						e.printStackTrace();
					}
					if (imageView != null) {
						imageView.setBackgroundResource(R.drawable.subscribe_cancel);
					}
					ToastHelper.getInstance().showToast(manager.context.getString(R.string.subscribe_success), manager.context);
				} else if (subscribeType == 2) {
					try {
						manager.dbManager.deleteById(SubscribeMyEntity.class, resourceId);
					} catch (DbException e) {
						e.printStackTrace();
					}
					if (imageView != null) {
						imageView.setBackgroundResource(R.drawable.subscribe_addbtn_selector);
					}
					ToastHelper.getInstance().showToast(manager.context.getString(R.string.subscribe_cancle), manager.context);
				}
				// Static flag on the list activity, so that screen reloads its data the next time
				// it checks.
				SubscribeMyListActivity.needRefresh = true;
				// arg1 carries subscribeType and arg2 the list position, so the handler can update
				// the right row to the right state.
				Message message = new Message();
				message.what = SubscribeManager.REQUEST_SUBSCRIBE_CHANGE;
				message.arg1 = subscribeType;
				message.arg2 = position;
				manager.handler.sendMessage(message);
			} else {
				// The server's own reason is shown only when it is non-empty, and no handler
				// message is sent on this path.
				String message = parserBundle.getString("message");
				if (message != null && !"".equals(message)) {
					ToastHelper.getInstance().showToast(message, manager.context);
				}
			}
		}
		
	}

	@Override
	public void onFail(Bundle bundle, int requestMode) {
		String errorMode = bundle.getString(NetConstants.RESULT_KEY);
		if (imageView != null) {
			imageView.setVisibility(View.VISIBLE);
		}
		progressBar.setVisibility(View.GONE);
		// Only these two error codes produce a toast; any other code is silent, but the message
		// below is still sent.
		if (NetConstants.BAD_NET.equals(errorMode)) {
			ToastHelper.getInstance().showToast(manager.context.getString(R.string.bad_net), manager.context);
		} else if (NetConstants.SERVER_ERROR.equals(errorMode)) {
			ToastHelper.getInstance().showToast(manager.context.getString(R.string.server_error), manager.context);
		}
		// Unlike a non-success reply, a transport failure always sends requestFailed.
		Message message = new Message();
		message.what = AppConfig.requestFailed;
		manager.handler.sendMessage(message);
	}
}
