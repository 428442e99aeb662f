/*
 * Turns the checked evaluation radio button into evaluate.score as "1", "2" or "3", which
 * EvaluateSubmitListener later reads.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.widget.RadioGroup;

class EvaluateRadioListener implements RadioGroup.OnCheckedChangeListener {
    final LeaderMailEvaluate evaluate;

    EvaluateRadioListener(LeaderMailEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids are read from the buttons at runtime; an id matching none of the three leaves score
        // unchanged.
        if (checkedId == evaluate.radioButton1.getId()) {
            evaluate.score = "1";
        } else if (checkedId == evaluate.radioButton2.getId()) {
            evaluate.score = "2";
        } else if (checkedId == evaluate.radioButton3.getId()) {
            evaluate.score = "3";
        }
    }
}
