/*
 * Opens a tapped subscription from the my-subscriptions list. It copies the row's SubscribeEntity
 * fields into a new ColumnEntity and starts WrapFragmentActivity with it, with "from" set to
 * "classify". SubscribeItemClickListener does the same for the category screen's resource list.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;

class MyItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeMyListActivity activity;

    MyItemClickListener(SubscribeMyListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of subscribeList indices here, so position 1 reads the
        // first subscription. MyItemLongClickListener uses the same shift.
        SubscribeEntity obj = (SubscribeEntity)activity.subscribeList.get(position-1);
        ColumnEntity entity = new ColumnEntity();
        entity.setResourceId(obj.getResourceId());
        entity.setResourceName(obj.getResourceName());
        entity.setResourceType(obj.getResourceType());
        entity.setCommonType(obj.getCommonType());
        entity.setHudongType(obj.getHudongType());
        entity.setHudongUrl(obj.getHudongUrl());
        entity.setIslogin(obj.getIslogin());
        entity.setBannerid(obj.getBannerid());
        entity.setWeibotype(obj.getWeibotype());
        Intent intent = new Intent(activity, WrapFragmentActivity.class);
        // The extras use the keys "from" and "classifyEntity", the same keys
        // SubscribeItemClickListener uses, so both paths open the screen in the same way.
        intent.putExtra("from", "classify");
        intent.putExtra("classifyEntity", entity);
        activity.startActivity(intent);
    }
}
