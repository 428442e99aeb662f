/*
 * Handles a tap on a category row. It records the chosen index, redraws the category list, and
 * reloads the resource list for that category's class id.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.base.subscribe.model.SubscribeClassifyEntity;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeListActivity activity;
     ClassifyItemClickListener(SubscribeListActivity activity){
           this.activity = activity;
     }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Tapping the category that is already selected does nothing, so no reload happens.
        if(activity.currentClassifyIndex!=position){

            activity.currentClassifyIndex = position;
            activity.classifyAdapter.notifyDataSetChanged();

            // currentClassId must be set before loadInfos, which reads it to pick the local
            // resources.
            activity.currentClassId = ((SubscribeClassifyEntity)activity.classifyList.get(position)).getClassid();
            activity.loadInfos();
        }
    }
}
