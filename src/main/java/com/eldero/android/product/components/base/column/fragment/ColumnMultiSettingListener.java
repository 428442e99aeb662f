/*
 * Settings button for CategoryFragment: opens the right menu when hosted by IndexFrameActivity,
 * and does nothing in any other activity.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

class ColumnMultiSettingListener implements OnClickListener
{
	final CategoryFragment owner;

	ColumnMultiSettingListener(CategoryFragment columnMultiFragment)
	{
		owner = columnMultiFragment;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.getActivity() instanceof IndexFrameActivity)
		{
			IndexFrameActivity indexActivity = (IndexFrameActivity) owner.getActivity();
			indexActivity.showRightMenu();
		}
	}
}
