/*
 * Negative button of the delete-record dialog. onClick does nothing, so the record stays, and the
 * platform dismisses the dialog after the button is pressed.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.DialogInterface;

class LeaderMailQueryCancelListener implements DialogInterface.OnClickListener {

	final LeaderMailQueryItemLongClickListener longClickListener;

	LeaderMailQueryCancelListener(LeaderMailQueryItemLongClickListener leaderMailQueryItemLongClickListener) {
		this.longClickListener = leaderMailQueryItemLongClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//取消无处理
	}
}
