package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.DialogInterface;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailSubmitEntity;

class LeaderMailQueryDeleteListener implements DialogInterface.OnClickListener {

	private final int position;
	final LeaderMailQueryItemLongClickListener activity;

	LeaderMailQueryDeleteListener(LeaderMailQueryItemLongClickListener leaderMailQueryItemLongClickListener, int position) {
		this.activity = leaderMailQueryItemLongClickListener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.activity.mailModel.deleteSubmit(((LeaderMailSubmitEntity) activity.activity.mailList.get(position)).getSubmitTransactno());
		activity.activity.loadData();
	}
}
