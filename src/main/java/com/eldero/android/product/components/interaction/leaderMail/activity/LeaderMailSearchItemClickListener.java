/*
 * Opens the content screen for a tapped search result, passing flagWho 222, the entity and its
 * index.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.lxzw.jmportal.activity.R;

import java.io.Serializable;

class LeaderMailSearchItemClickListener implements AdapterView.OnItemClickListener{
	final LeaderMailSearch owner;
	LeaderMailSearchItemClickListener(LeaderMailSearch owner){
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(owner, LeaderMailContent.class);
		int flagWho = 222;
		i.putExtra("flagWho", flagWho);
		// The tapped position is reduced by one, so row 1 maps to results element 0. The element
		// must be Serializable for the cast to succeed.
		i.putExtra("entity", (Serializable)owner.results.get(position-1));
		i.putExtra("position", position-1);
		owner.startActivity(i);
		owner.overridePendingTransition(R.anim.activity_in, 0);
	}
}
