/*
 * Opens LeaderMailContent for a tapped row of the mail list, passing the entry, its index and the
 * value 222 under "flagWho", then slides the screen in.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.lxzw.jmportal.activity.R;

import java.io.Serializable;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final LeaderMailList list;

    ListItemClickListener(LeaderMailList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(list, LeaderMailContent.class);
        intent.putExtra("flagWho", 222);
        // position is shifted down by one before indexing listItems, so tapping position 1 opens
        // listItems.get(0) and sends "position" 0; the entry must be Serializable for the cast.
        intent.putExtra("entity", (Serializable) list.listItems.get(position - 1));
        intent.putExtra("position", position - 1);
        list.startActivity(intent);
        list.overridePendingTransition(R.anim.activity_in, 0);
    }
}
