/*
 * Opens LeaderMailChaxun with the fragment's sysId under "sysid", entering with activity_in and no
 * exit animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class MailboxSearchClickListener implements View.OnClickListener {
   final LeaderMailFragment fragment;
    
    MailboxSearchClickListener(LeaderMailFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(fragment.getActivity(), LeaderMailChaxun.class);
        // sysId is "" unless readArguments ran with an arguments bundle.
        intent.putExtra("sysid", fragment.sysId);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
    }
}
