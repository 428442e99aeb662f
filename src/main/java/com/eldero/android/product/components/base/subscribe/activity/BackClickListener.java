/*
 * Routes a click on the category screen's back button to that activity's onBackPressed, using the
 * activity reference it was built with.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.view.View;

 class BackClickListener implements View.OnClickListener {

     final SubscribeListActivity activity ;
     BackClickListener(SubscribeListActivity activity){
         this.activity = activity;
     }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
