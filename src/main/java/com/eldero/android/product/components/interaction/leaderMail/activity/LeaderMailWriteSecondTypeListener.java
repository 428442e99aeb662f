/*
 * Opens a PhotoChooseDialog of type 2 from the write screen; the first-type listener does the same
 * with type 1.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.android.product.dialog.PhotoChooseDialog;

class LeaderMailWriteSecondTypeListener implements View.OnClickListener {

	final LeaderMailWrite activity;

	LeaderMailWriteSecondTypeListener(LeaderMailWrite leaderMailWrite) {
		this.activity = leaderMailWrite;
	}

	@Override
	public void onClick(View v) {
		//打开类型为2的选择对话框
		new PhotoChooseDialog(activity, 2).show();
	}
}
