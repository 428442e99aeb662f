/*
 * Supplies image pages for a ViewPager from a list of entities, with one ImageView per page
 * showing the entity's first image URL. When there is more than one entity, the page count is
 * Integer.MAX_VALUE and each position wraps onto the list with a modulus, so swiping appears
 * endless. Tapping a page opens its entity through PagerClickListener.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

public class InfoListPagerAdapter extends PagerAdapter {
	
	private ArrayList items = new ArrayList();
	Activity activity;
	public InfoListPagerAdapter(Activity activity,ArrayList items){
		this.activity=activity;
		this.items = items;
	}
	
	// 多于一项时返回极大值以实现循环滑动
	@Override
	public int getCount() {
		// With one item or none the real size is returned, so a single image does not scroll and
		// an empty list shows no pages, which keeps the modulus in instantiateItem from dividing
		// by zero.
		return items.size()>1?Integer.MAX_VALUE:items.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity is the match.
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		// Position 7 with 3 entities shows entity 1; the wrap keeps the very large positions
		// allowed by MAX_VALUE within the list.
		final InfoListEntity infoListEntity = (InfoListEntity) items.get(position % items.size());
		ImageView imageview = (ImageView) LayoutInflater.from(activity).inflate(R.layout.infolist_item_imageview, null);
		String url = infoListEntity.getImageurl();
		// Only the first of several comma-separated URLs is shown.
		if (url.indexOf(",") != -1) {
			url = url.split(",")[0];
		}
		ImageLoaderHelper.displayImage(url, imageview, new PagerImageListener(this));
		imageview.setOnClickListener(new PagerClickListener(this,infoListEntity));
		((ViewPager)container).addView(imageview);
		return imageview;
	}
}
