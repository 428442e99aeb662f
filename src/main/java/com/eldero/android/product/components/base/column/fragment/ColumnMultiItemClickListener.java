/*
 * Handles taps in CategoryFragment's list. A column that has local sub-columns opens in place as a
 * new level. A column without any opens WrapFragmentActivity with the entity. Rapid repeat taps
 * are ignored by way of ClickUtils.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

class ColumnMultiItemClickListener implements OnItemClickListener
{
	final CategoryFragment owner;

	ColumnMultiItemClickListener(CategoryFragment columnMultiFragment)
	{
		owner = columnMultiFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (!ClickUtils.isFastDoubleClick())
		{
			// The tapped row is taken from the list on top of navStack, which is the list the
			// current adapter shows.
			ColumnEntity entity = (ColumnEntity) ((ArrayList) owner.navStack.get(owner.navStack.size() - 1)).get(position);
			// Sub-columns are looked up with the root id, idStack.get(0), and the tapped column's
			// id.
			ArrayList subCate = owner.model.loadLocalColumns((String) owner.idStack.get(0), entity.getResourceId());
			Intent intent;
			if (subCate.size() > 0)
			{// 若有其下级目录，则跳入下级目录
				if (owner.showBack)
				{
					owner.backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
				}
				owner.categoryId = entity.getResourceId();
				// idStack and navStack each gain one entry in this branch, which keeps them the
				// same length for the back listener.
				owner.idStack.add(owner.categoryId);
				owner.listAdapter = new ColumnMultiAdapter(owner.getActivity(), subCate);
				owner.listView.setAdapter(owner.listAdapter);
				owner.navStack.add(subCate);// 将点击后得到的下一级类目也存起来以备返回
			}
			else
			{// 否则跳入相应信息列表
				intent = new Intent(owner.getActivity(), WrapFragmentActivity.class);
				intent.putExtra("from", "classify");
				intent.putExtra("classifyEntity", entity);
				owner.startActivity(intent);
			}
		}
	}
}
