/*
 * Shows or hides the photo browser's top and bottom bars together on a confirmed single tap,
 * working directly on the fragment's bar views. The bottom bar's visibility decides which way to
 * switch, so the two bars stay in step.
 */
package com.eldero.android.product.components.base.photo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.eldero.lxzw.jmportal.activity.R;

/**
 * 顶部和底部显示与隐藏
 *
 */
class BarToggleListener extends GestureDetector.SimpleOnGestureListener{
    final PhotoBrowserFragment fragment;

     BarToggleListener(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
    	// Only GONE counts as hidden. When showing, both bars are made visible before their enter
    	// animations start. When hiding, the exit animations run on views already set to GONE.
    	if (fragment.bottomBar.getVisibility() == View.GONE) {
            fragment.bottomBar.setVisibility(View.VISIBLE);
            fragment.topBar.setVisibility(View.VISIBLE);
            fragment.bottomBar.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),R.anim.bootom_view_enter));
            fragment.topBar.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),R.anim.top_view_enter));
        } else {
            fragment.bottomBar.setVisibility(View.GONE);
            fragment.topBar.setVisibility(View.GONE);
            fragment.bottomBar.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bootom_view_exit));
            fragment.topBar.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.top_view_exit));
        }
        // Returning true reports the tap as handled.
        return true;
    }
}
