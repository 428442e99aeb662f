/*
 * Opens ReportDetailActivity's comment dialog when the attached view is clicked, by calling the
 * activity's showCommentDialog.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.view.View;

class DetailActionClickListener implements View.OnClickListener {
    final ReportDetailActivity activity;

    DetailActionClickListener(ReportDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showCommentDialog();
    }
}
