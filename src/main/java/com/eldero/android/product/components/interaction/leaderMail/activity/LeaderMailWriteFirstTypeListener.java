/*
 * Opens a PhotoChooseDialog of type 1 from the write screen; the second-type listener does the
 * same with type 2.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.android.product.dialog.PhotoChooseDialog;

class LeaderMailWriteFirstTypeListener implements View.OnClickListener {

	final LeaderMailWrite activity;

	LeaderMailWriteFirstTypeListener(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public void onClick(View v) {
		//打开类型为1的选择对话框
		new PhotoChooseDialog(activity, 1).show();
	}
}
