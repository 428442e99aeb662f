/*
 * Click listener for LeftFragment's setting button that toggles the drawer; the fragment's host
 * must be an IndexFrameActivity for the cast.
 */
package com.eldero.android.product.application.control.leftmenu;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

/**
 * 设置按钮点击：切换菜单
 */
class SettingButtonListener implements View.OnClickListener {
	LeftFragment fragment;
	SettingButtonListener(LeftFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		((IndexFrameActivity) fragment.getActivity()).toggle();
	}
}
