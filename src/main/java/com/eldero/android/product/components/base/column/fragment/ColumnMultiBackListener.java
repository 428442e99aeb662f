/*
 * Back button for CategoryFragment. While navStack holds more than one level, it pops one level
 * from both stacks and shows the parent's stored list. For example, [root, A, B] becomes [root, A]
 * and A's list is shown. At the root, it opens the left menu under IndexFrameActivity or otherwise
 * finishes the host activity.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.eldero.android.product.components.base.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

class ColumnMultiBackListener implements OnClickListener
{
	final CategoryFragment owner;

	ColumnMultiBackListener(CategoryFragment columnMultiFragment)
	{
		owner = columnMultiFragment;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.navStack.size() > 1)
		{// 若还有上一级，则返回上一级
			owner.navStack.remove(owner.navStack.size() - 1);
			owner.idStack.remove(owner.idStack.size() - 1);
			// categoryId follows the new top of idStack, so later refreshes and drill-downs use
			// the parent's id.
			owner.categoryId = (String) owner.idStack.get(owner.idStack.size() - 1);
			ArrayList fatherCate = (ArrayList) (owner.navStack.get(owner.navStack.size() - 1));
			owner.listAdapter = new ColumnMultiAdapter(owner.getActivity(), fatherCate);
			owner.listView.setAdapter(owner.listAdapter);

			// Back at the root, the button changes from the arrow style to the menu style.
			if (owner.navStack.size() == 1 && owner.showBack)
			{
				owner.backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
			}
		}
		else
		{
			if (owner.showBack)
			{
				owner.backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
				IndexFrameActivity indexActivity = (IndexFrameActivity) owner.getActivity();
				indexActivity.showLeftMenu();
			}
			else
			{
				owner.getActivity().finish();
			}
		}
	}
}
