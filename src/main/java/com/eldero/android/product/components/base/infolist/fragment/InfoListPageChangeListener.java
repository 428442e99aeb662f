/*
 * Keeps the banner's dots and caption in step with the page the pager shows; only onPageSelected
 * does any work.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import android.support.v4.view.ViewPager;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

class InfoListPageChangeListener implements ViewPager.OnPageChangeListener {
	final InfoListFragment outer;

	InfoListPageChangeListener(InfoListFragment afragment) {
		outer = afragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		outer.bannerIndex = position;
		outer.updateBannerDots();
		// The raw position is reduced by the page count, e.g. position 1501 with 3 pages shows the
		// caption of page 1.
		outer.bannerText.setText(((InfoListEntity) outer.bannerList.get(outer.bannerIndex % outer.bannerList.size())).getInfotitle());
	}

}
