/*
 * Receives the subscription manager's results for the my-subscriptions screen and updates that
 * activity. A finished fetch of my subscriptions or a failure ends the pull-to-refresh and brings
 * the list into view. Data results re-read the list and the empty view. A finished subscription
 * change closes the dialog and runs the activity's onResume.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.net.AppConfig;
import com.eldero.android.product.components.base.subscribe.model.SubscribeManager;

class MySubscribeHandler extends  Handler {
    final SubscribeMyListActivity activity;
    MySubscribeHandler(SubscribeMyListActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {

        // 订阅列表后，收起进度条
        if(msg.what == SubscribeManager.REQUEST_MY_SUBSCRIBES){
            // Stops the pull-to-refresh indicator and swaps the spinner for the list before the
            // new data is read.
            activity.listView.onRefreshComplete();
            activity.progressBar.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            activity.refreshList();
            activity.updateNoDataView();
        }else if(msg.what == SubscribeManager.REQUEST_RESOURCES){
            // The columns may arrive after the subscriptions: the list joins them, so it is read again.
            activity.refreshList();
            activity.updateNoDataView();
        }else if(msg.what == AppConfig.requestFailed){
            activity.listView.onRefreshComplete();
            activity.progressBar.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            // On failure the list is not re-read, so the rows already shown stay.
            activity.updateNoDataView();
        }else if(msg.what == SubscribeManager.REQUEST_SUBSCRIBE_CHANGE){
            //单个订阅操作关闭进度框和窗口
            activity.dialog.dismiss();
            // The activity's onResume override re-reads the list only while needRefresh is true.
            activity.onResume();
        }

    }
}
