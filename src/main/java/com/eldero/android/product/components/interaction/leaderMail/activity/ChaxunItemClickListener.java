/*
 * Fills the query form from a tapped row. The mail at the tapped position supplies its transaction
 * number and query code to the owner's two input fields.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailSubmitEntity;

class  ChaxunItemClickListener implements AdapterView.OnItemClickListener{
	final LeaderMailChaxun owner;
	ChaxunItemClickListener(LeaderMailChaxun owner){
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes mailList directly, with no offset, so row 0 maps to mailList element 0.
		owner.mailNumberInput.setText(((LeaderMailSubmitEntity) owner.mailList.get(position)).getSubmitTransactno());
		owner.queryCodeInput.setText(((LeaderMailSubmitEntity) owner.mailList.get(position)).getSubmitQuerycode());
	}
}
