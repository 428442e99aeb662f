/*
 * Receives ColumnModel answers for a CategoryFragment. On ColumnModel.requestCode, it reads the
 * current level again through refreshList. Any other message hides the progress bar and shows the
 * no-data view only if the last list read is empty.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.column.model.ColumnModel;

class ColumnMultiHandler extends Handler
{
	final CategoryFragment owner;

	ColumnMultiHandler(CategoryFragment columnMultiFragment)
	{
		this.owner = columnMultiFragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == ColumnModel.requestCode)
		{
			owner.progressBar.setVisibility(View.GONE);
			owner.refreshList();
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
