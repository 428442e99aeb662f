/*
 * Closes the mail list screen when its back control is clicked. It finishes the activity, then
 * plays only the exit animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

//返回
class LeaderMailListBackListener implements View.OnClickListener
{
	final LeaderMailList owner;

	LeaderMailListBackListener(LeaderMailList owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.finish();
		owner.overridePendingTransition(0, R.anim.activity_out);
	}

}
