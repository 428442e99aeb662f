/*
 * Opens the search screen from the mail list and plays the enter animation. It starts the screen
 * for a result with request code 1, so that return can be told apart.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

//弹出查询信箱页面
class LeaderMailListSearchListener implements View.OnClickListener{
	final LeaderMailList owner;
	LeaderMailListSearchListener(LeaderMailList owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent();
		 intent.setClass(owner, LeaderMailSearch.class);
		 owner.startActivityForResult(intent, 1);
		 owner.overridePendingTransition(R.anim.activity_in, 0);
	}
}
