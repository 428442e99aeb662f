/*
 * Handles the back button on the mailbox home fragment, checking the host on each click: inside
 * IndexFrameActivity it opens the left menu, anywhere else it finishes the hosting activity.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

class BackClickListener implements View.OnClickListener {
    final LeaderMailFragment fragment;

    BackClickListener(LeaderMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof IndexFrameActivity) {
            IndexFrameActivity mActivity = (IndexFrameActivity) fragment.getActivity();
            mActivity.showLeftMenu();
        } else {
            fragment.getActivity().finish();
        }
    }
}
