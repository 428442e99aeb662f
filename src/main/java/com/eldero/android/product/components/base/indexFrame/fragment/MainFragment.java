/*
 * Inflates slidingmenu_main as the default main content of IndexFrameActivity; since inflate gets
 * a null parent, the layout_ attributes on the layout's root are ignored.
 */
package com.eldero.android.product.components.base.indexFrame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.lxzw.jmportal.activity.R;

public class MainFragment extends Fragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.slidingmenu_main, null);
		return rootView;
	}
}
