/*
 * Closes the help screen, playing activity_out for the closing screen with no enter animation, set
 * after finish().
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class HelpBackListener implements android.view.View.OnClickListener {
    final LeaderMailHelp help;

    HelpBackListener(LeaderMailHelp help) {
        this.help = help;
    }

    @Override
    public void onClick(View v) {
        help.finish();
        // 设置activity切换动画，activity退出
        help.overridePendingTransition(0, R.anim.activity_out);
    }
}
