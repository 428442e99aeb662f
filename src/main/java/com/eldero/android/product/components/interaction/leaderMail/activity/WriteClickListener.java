/*
 * Starts the write flow by loading departments only; the model was built with
 * LeaderMailFragmentHandler, whose messages lead to openWriteOrDepartment.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

class WriteClickListener implements View.OnClickListener {
    final LeaderMailFragment fragment;

    WriteClickListener(LeaderMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.userManager.loadGroups();
    }
}
