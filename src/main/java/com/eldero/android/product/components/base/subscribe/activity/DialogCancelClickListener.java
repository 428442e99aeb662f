/*
 * Handles the cancel option in the long-press dialog of the my-subscriptions screen. It shows the
 * dialog's progress bar and asks the subscription manager to change the selected resource's
 * subscription.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.view.View;
import android.widget.ProgressBar;

class DialogCancelClickListener implements View.OnClickListener {
    final SubscribeMyListActivity activity;
    private final ProgressBar pBar;
    DialogCancelClickListener(SubscribeMyListActivity activity, ProgressBar pBar){
        this.activity = activity;
        this.pBar = pBar;
    }

    @Override
    public void onClick(View v) {
        //重置点击事件
        activity.dialog.setCanceledOnTouchOutside(false);
        // With outside touches now ignored, the progress bar shows while the request runs.
        // MySubscribeHandler dismisses the dialog when REQUEST_SUBSCRIBE_CHANGE arrives.
        pBar.setVisibility(View.VISIBLE);
        // The entity and position come from the values MyItemLongClickListener stored on the
        // activity.
        activity.subscribeModel.toggleSubscribe(activity.selectedEntity.getResourceId(),activity.loginId,2,activity.selectedPosition,null,pBar);
    }
}
