/*
 * Updates the category screen when the subscription manager reports back, and the spinner is
 * hidden on every message. A category result reloads both lists and marks the data as loaded, and
 * a resource result reloads only the resources. Any other message shows the content or the no-data
 * view, depending on whether categories exist.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.subscribe.model.SubscribeManager;

class SubscribeListHandler extends Handler{

    final SubscribeListActivity activity;
    SubscribeListHandler(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        //清除进度条
        activity.progressBar.setVisibility(View.GONE);


        if(msg.what== SubscribeManager.REQUEST_CLASSIFY){
            activity.loadClassifies();
            // Categories are loaded first because loadInfos uses the class id that loadClassifies
            // picks.
            activity.loadInfos();
            activity.hasLoaded = true;
        }else if(msg.what==SubscribeManager.REQUEST_RESOURCES){
            activity.loadInfos();
        }else {

            //其他情况，根据列表是否为空切换显示
            if (activity.classifyList != null && activity.classifyList.size() > 0) {
                activity.noDataLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
            } else {
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.GONE);
            }
        }



    }
}
