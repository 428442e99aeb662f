/*
 * Opens a tapped resource from the category screen's resource list. The row's SubscribeEntity
 * fields are copied one by one into a new ColumnEntity, which is passed to WrapFragmentActivity
 * with "from" set to "classify".
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;

class SubscribeItemClickListener implements  AdapterView.OnItemClickListener {
    final SubscribeListActivity activity;
   SubscribeItemClickListener(SubscribeListActivity activity){
       this.activity = activity;
   }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //////进入详情页面
        SubscribeEntity obj = (SubscribeEntity)activity.infoList.get(position);
        // Only the nine fields set below are copied into the new entity. A field added to
        // SubscribeEntity must also be copied here and in MyItemClickListener to reach the opened
        // screen.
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
        intent.putExtra("from", "classify");
        intent.putExtra("classifyEntity", entity);
        activity.startActivity(intent);
    }
}
