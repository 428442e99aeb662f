/*
 * Sends the chosen score through evaluate.model.submitEvaluation, but only after a score is set;
 * while score is empty a short toast is shown instead.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;
import android.widget.Toast;

class EvaluateSubmitListener implements View.OnClickListener {
    final LeaderMailEvaluate evaluate;

    EvaluateSubmitListener(LeaderMailEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(evaluate.score)) {
            Toast.makeText(evaluate, "您还没有评价，无法提交", Toast.LENGTH_SHORT).show();
        } else if ("chaxun".equals(evaluate.from)) {
            evaluate.model.submitEvaluation(evaluate.sysId, "", evaluate.mailNumber, evaluate.queryCode, evaluate.score);
        } else {
            evaluate.model.submitEvaluation(evaluate.sysId, evaluate.transactId, "", "", evaluate.score);
        }
    }
}
