/*
 * Receives ColumnModel answers for a ChannelFragment on the thread that created it. Every message
 * ends the pull-to-refresh animation. ColumnModel.requestCode marks a finished network fetch and
 * triggers a new database read. Message 123 carries a list in msg.obj, which is passed to
 * updateList. Any other code hides the progress bar and shows the no-data view when nothing is
 * listed.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.column.model.ColumnModel;

import java.util.ArrayList;

class ColumnLevelHandler extends Handler
{
	final ChannelFragment owner;

	ColumnLevelHandler(ChannelFragment columnLevelFragment)
	{
		this.owner = columnLevelFragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		owner.refreshScroll.onRefreshComplete();
		if (msg.what == ColumnModel.requestCode)
		{
			owner.progressBar.setVisibility(View.GONE);
			owner.hasLoaded = true;
			// The list is then read again from the database instead of being taken from this
			// message.
			owner.model.loadColumnsFromDb(owner.channelId);
		}
		else if (msg.what == 123)
		{
			owner.fetchedEntities = (ArrayList) msg.obj;
			if (owner.fetchedEntities.size() > 0)
			{
				owner.progressBar.setVisibility(View.GONE);
				owner.noDataLayout.setVisibility(View.GONE);
			}
			owner.updateList();
		}
		else
		{
			owner.progressBar.setVisibility(View.GONE);
			if (owner.entities.size() > 0)
			{
				owner.noDataLayout.setVisibility(View.GONE);
			}
			else
			{
				owner.noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
