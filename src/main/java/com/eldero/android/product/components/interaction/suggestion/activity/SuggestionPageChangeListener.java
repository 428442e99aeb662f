/*
 * Keeps SuggestionDetailActivity in step with the visible page: each selection writes the page
 * index into owner.position and shows or hides commitButton by that item's state.
 */
package com.eldero.android.product.components.interaction.suggestion.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationItem;

/**
 * 页面变化监听
 */
class SuggestionPageChangeListener implements ViewPager.OnPageChangeListener
{

    final SuggestionDetailActivity owner;

    SuggestionPageChangeListener(SuggestionDetailActivity suggestiondetailactivity)
    {
        owner = suggestiondetailactivity;
    }

    @Override
    public void onPageSelected(int i)
    {
        owner.position = i;
        // State "2" hides the commit button, the same rule as the activity's initData, so both
        // places must change together.
        if("2".equals(((SolicitationItem)owner.ideaList.get(owner.position)).getState()))
        {
            owner.commitButton.setVisibility(View.GONE);
        } else
        {
            owner.commitButton.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }
}
