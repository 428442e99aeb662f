/*
 * Supplies one tab page per ColumnEntity for a ViewPager, using the entity's resource name as the
 * tab title. Page fragments are built on demand by a FragmentFactory created with the host
 * activity. ColumnFragment shares the entity list by reference, refills it and calls
 * notifyDataSetChanged.
 */
package com.eldero.android.product.components.base.column.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eldero.android.product.components.FragmentFactory;
import com.eldero.android.product.components.base.column.model.ColumnEntity;

import java.util.ArrayList;

public class ColumnPagerAdapter extends FragmentPagerAdapter
{
	private ArrayList entities = new ArrayList();
	/**
	 * Holds the fragment most recently built by getItem, which is not necessarily the page on
	 * screen.
	 */
	private Fragment currentFragment = new Fragment();
	private FragmentFactory factory;

	@SuppressLint("HandlerLeak")
	public ColumnPagerAdapter(FragmentManager fm, ArrayList entities, Activity activity)
	{
		super(fm);
		this.entities = entities;
		factory = new FragmentFactory(activity, null);
	}

	@Override
	public Fragment getItem(int position)
	{
		// FragmentPagerAdapter calls getItem only when no fragment is cached under this position's
		// tag, so a page built earlier for a position is reused after the list changes.
		ColumnEntity entity = (ColumnEntity) (entities.get(position));
		currentFragment = factory.createFragmentForColumn(entity);
		// A single-entry column (commontype "4") builds no page here: it gets a blank one.
		if (currentFragment == null)
			currentFragment = new Fragment();
		return currentFragment;
	}

	@Override
	public int getCount()
	{
		return entities.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return ((ColumnEntity) (entities.get(position))).getResourceName();
	}
}
