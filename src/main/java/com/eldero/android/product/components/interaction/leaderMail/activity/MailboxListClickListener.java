/*
 * Opens LeaderMailList for the fragment's sysId, passing the login id and password stored in the
 * private "user" preferences, and slides the new screen in.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class MailboxListClickListener implements View.OnClickListener {
   final LeaderMailFragment fragment;
    
    MailboxListClickListener(LeaderMailFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // The preferences are read on each click, so a later login is picked up; missing keys give
        // empty strings and the list still opens.
        SharedPreferences userData=fragment.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        Intent intent=new Intent(fragment.getActivity(), LeaderMailList.class);
        intent.putExtra("sysid", fragment.sysId);
        intent.putExtra("logid", userData.getString("loginId", ""));
        intent.putExtra("logpwd", userData.getString("loginPwd", ""));
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
    }
}
