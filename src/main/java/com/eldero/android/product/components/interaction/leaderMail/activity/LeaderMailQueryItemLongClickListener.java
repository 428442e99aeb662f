package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a record in LeaderMailChaxun asks for confirmation before deleting it. The
 * cancel and delete listeners get this instance so they can reach the activity; the delete
 * listener also keeps the row position.
 */
class LeaderMailQueryItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final LeaderMailChaxun activity;

	LeaderMailQueryItemLongClickListener(LeaderMailChaxun activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		//长按询问是否删除记录
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("是否删除该条记录？")
				.setNegativeButton("取消", new LeaderMailQueryCancelListener(this))
				.setPositiveButton("确定", new LeaderMailQueryDeleteListener(this, position)).show();
		// Returns false, so the long press is not marked as consumed.
		return false;
	}
}
