/*
 * Opens LeaderMailHelp from the help entry of the mailbox home fragment, started from the fragment
 * and sliding in with activity_in and no exit animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class MailboxHelpClickListener implements View.OnClickListener {
   final LeaderMailFragment fragment;
    
    MailboxHelpClickListener(LeaderMailFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(fragment.getActivity(), LeaderMailHelp.class);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
    }
}
