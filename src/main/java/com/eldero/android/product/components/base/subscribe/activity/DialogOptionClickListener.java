/*
 * Handles the pin option in the long-press dialog. It closes the dialog, switches the selected
 * resource's top order, and redraws the list.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.view.View;

class DialogOptionClickListener implements View.OnClickListener {
    final SubscribeMyListActivity activity;
    DialogOptionClickListener(SubscribeMyListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        // A nonzero topid means the item is pinned, so it is reset to 0. Otherwise it gets one
        // above the current maximum: a maximum of 3 gives 4.
        if(activity.selectedEntity.getTopid()!=0){
            activity.subscribeModel.addTopSubscribe(activity.selectedEntity.getResourceId(),0);
        }else{
            int maxTopid = activity.subscribeModel.getMaxTopid();
            activity.subscribeModel.addTopSubscribe(activity.selectedEntity.getResourceId(),maxTopid+1);
        }
        // refreshList re-reads the subscriptions from the manager so the changed topid shows.
        activity.refreshList();
    }
}
