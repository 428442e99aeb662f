/*
 * Closes the activity's comment dialog on click; commentDialog must already exist, since dismiss
 * is called on it with no null check.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ReportDetailActivity activity;

    DismissClickListener(ReportDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.commentDialog.dismiss();
    }
}
