package com.eldero.android.product.components.base.column.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.t;

import com.eldero.android.product.components.FragmentFactory;
import com.eldero.android.product.components.base.column.model.ColumnEntity;

import java.util.ArrayList;

/**
 * One page per column entity. Page count and titles come from the same list, so the list must only
 * change together with a notify on this adapter.
 */
public class ColumnPagerAdapter extends t
{
	private ArrayList entities = new ArrayList();
	private Fragment currentFragment = new Fragment();
	private FragmentFactory factory;

	@SuppressLint("HandlerLeak")
	public ColumnPagerAdapter(n fm, ArrayList entities, Activity activity)
	{
		super(fm);
		this.entities = entities;
		factory = new FragmentFactory(activity, null);
	}

	@Override
	public Fragment a(int position)
	{
		// A new fragment is built through the factory on every call for this position.
		ColumnEntity entity = (ColumnEntity) (entities.get(position));
		currentFragment = factory.createFragmentForColumn(entity);
		return currentFragment;
	}

	@Override
	public int b()
	{
		return entities.size();
	}

	@Override
	public CharSequence c(int position)
	{
		return ((ColumnEntity) (entities.get(position))).getResourceName();
	}
}
