/*
 * Turns a pull-to-refresh gesture on the my-subscriptions list into a new fetch of the login id's
 * subscriptions. MySubscribeHandler ends the refresh when a result or a failure arrives.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final SubscribeMyListActivity activity;
    RefreshListener(SubscribeMyListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.subscribeModel.fetchMySubscribes(activity.loginId);
    }
}
