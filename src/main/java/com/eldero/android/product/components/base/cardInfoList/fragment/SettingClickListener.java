/*
 * Opens the right menu when the fragment is hosted in IndexFrameActivity; in any other activity a
 * click on the setting button does nothing.
 */
package com.eldero.android.product.components.base.cardInfoList.fragment;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

class SettingClickListener implements View.OnClickListener {
    final CardInfoListFragment fragment;

    SettingClickListener(CardInfoListFragment cardinfolistfragment) {
        fragment = cardinfolistfragment;
    }

    public void onClick(View v) {
        if (fragment.getActivity() instanceof IndexFrameActivity)
            ((IndexFrameActivity) fragment.getActivity()).showRightMenu();
    }
}
