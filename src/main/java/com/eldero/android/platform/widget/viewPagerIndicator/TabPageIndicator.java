/*
 * Fills a LinearLayout of text tabs inside a horizontal scroll view from the ViewPager adapter's
 * titles. The indicator registers as the pager's page-change listener: onPageSelected restyles the
 * tabs and passes the event on, and the other two callbacks only pass it on. Each tab's tag holds
 * its index, which onClick turns into setCurrentItem, and the page-selected event that follows
 * updates the highlight. setViewPager must come before notifyDataSetChanged or any tab tap, since
 * both read the pager.
 */
package com.eldero.android.platform.widget.viewPagerIndicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A tab
 * tap selects its page; the selected page's tab is highlighted and scrolled into view. Page
 * changes are passed on to the listener given to setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Blue text marks the selected tab and grey the others; both colours are parsed once, when the
	 * class loads.
	 */
	private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");
	private static final int NORMAL_COLOR = Color.parseColor("#666666");

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		if (viewPager != null) {
			// Detaches from the previous pager so that its page changes stop moving these tabs.
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = pager;
		pager.addOnPageChangeListener(this);
		// Tabs are built right away; if the adapter's pages change later, notifyDataSetChanged
		// must be called again.
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// With no adapter there are no tabs, and select then finds no tab to scroll to.
		int count = adapter == null ? 0 : adapter.getCount();
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad * 2, pad, pad * 2, pad);
			// The boxed index is what onClick reads back.
			tab.setTag(Integer.valueOf(i));
			tab.setOnClickListener(this);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		select(viewPager.getCurrentItem());
	}

	private void select(int index) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			boolean selected = i == index;
			tab.setSelected(selected);
			tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
			tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
		}
		// getChildAt gives null for an index outside the tabs, which the check below skips.
		View tab = tabLayout.getChildAt(index);
		if (tab != null) {
			// Centres the tab in the visible width. For example, a 400-pixel-wide indicator and a
			// 100-pixel tab at left 500 scroll to 500 - (400 - 100) / 2 = 350.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	public void onClick(View v) {
		// When the page changes, the pager then calls onPageSelected, which moves the highlight.
		viewPager.setCurrentItem(((Integer) v.getTag()).intValue());
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
