/*
 * Positive button of the delete-record dialog: deletes the record at the captured position through
 * the activity's mail model, keyed by its submit transact number, then calls loadData.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.DialogInterface;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailSubmitEntity;

class LeaderMailQueryDeleteListener implements DialogInterface.OnClickListener {

	private final int position;
	final LeaderMailQueryItemLongClickListener longClickListener;

	LeaderMailQueryDeleteListener(LeaderMailQueryItemLongClickListener leaderMailQueryItemLongClickListener, int position) {
		this.longClickListener = leaderMailQueryItemLongClickListener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// position was captured when the dialog opened, so it indexes mailList as it was then. The
		// item is cast to LeaderMailSubmitEntity.
		longClickListener.activity.mailModel.deleteSubmit(((LeaderMailSubmitEntity) longClickListener.activity.mailList.get(position)).getSubmitTransactno());
		longClickListener.activity.loadData();
	}
}
