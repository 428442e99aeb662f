/*
 * Closes the evaluation screen: finish() runs first, then the transition uses no enter animation
 * and plays activity_out for the closing screen.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class EvaluateBackListener implements View.OnClickListener {
    final LeaderMailEvaluate evaluate;

    EvaluateBackListener(LeaderMailEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public void onClick(View v) {
        evaluate.finish();
        evaluate.overridePendingTransition(0, R.anim.activity_out);
    }
}
