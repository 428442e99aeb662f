/*
 * Pager adapter for guide pages, one page per URL in imageUrls. Each page is inflated fresh, its
 * image loaded into it, added to the pager and returned as its own key, so isViewFromObject
 * compares identity and destroyItem removes that same view.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 引导页ViewPager的适配器，在这里加载
 */
public class GuidePagerAdapter extends PagerAdapter{
	private Context context;
	private String[] imageUrls;
	
	public GuidePagerAdapter(Context context, String[] imageUrls){
		this.context = context;
		this.imageUrls = imageUrls;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.product_guid_item, null);
		final ImageView adImage = (ImageView)view.findViewById(R.id.guid1_img);
		
		// The pager asks only for positions below getCount(), the array length, so this index
		// stays in range.
		ImageLoaderHelper.displayImage(imageUrls[position], adImage, new GuideImageListener(this, adImage));
		
		((ViewPager)container).addView(view);
		
		return view;
	}

	@Override
	public void destroyItem(View container,int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
