/*
 * Handles a long press in the my-subscriptions list. It stores the pressed row's index and entity
 * on the activity and opens the option dialog.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;

class MyItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SubscribeMyListActivity activity;
MyItemLongClickListener(SubscribeMyListActivity activity){
    this.activity = activity;
}
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one, as in MyItemClickListener. The dialog listeners
        // read selectedPosition and selectedEntity later.
        activity.selectedPosition = position - 1;
        activity.selectedEntity = (SubscribeEntity) activity.subscribeList.get(activity.selectedPosition);
        activity.showOptionDialog();
        // Returning true consumes the long press, so the normal item click does not also fire.
        return true;
    }
}
