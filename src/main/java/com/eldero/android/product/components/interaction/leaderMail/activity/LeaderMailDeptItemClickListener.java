/*
 * Handles a tap on a department row in LeaderMailXuanzebumen: it reads that row's group id and
 * name and opens LeaderMailWrite with them as extras.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.interaction.leaderMail.model.MailContact;
import com.eldero.lxzw.jmportal.activity.R;

class LeaderMailDeptItemClickListener implements AdapterView.OnItemClickListener {

	final LeaderMailXuanzebumen activity;

	LeaderMailDeptItemClickListener(LeaderMailXuanzebumen leaderMailXuanzebumen) {
		this.activity = leaderMailXuanzebumen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//处理选中部门，跳转到写信页面
		String groupId = ((MailContact) activity.departments.get(position)).getGroupId();
		String groupName = ((MailContact) activity.departments.get(position)).getGroupName();
		Intent intent = new Intent(activity, LeaderMailWrite.class);
		intent.putExtra("groupId", groupId);
		intent.putExtra("groupName", groupName);
		// The department screen is not finished, so it stays below the write screen.
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_in, 0);
	}
}
