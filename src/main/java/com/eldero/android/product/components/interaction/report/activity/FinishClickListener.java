/*
 * Ends ReportDetailActivity when the attached view is clicked, by calling the activity's finish
 * method.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ReportDetailActivity activity;

    FinishClickListener(ReportDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
