package com.eldero.android.product.components.base.cardInfoList.fragment;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.fragment.IndexFrameActivity;

class BackClickListener implements View.OnClickListener {
    final CardInfoListFragment fragment;

    BackClickListener(CardInfoListFragment cardinfolistfragment) {
        fragment = cardinfolistfragment;
    }

    public void onClick(View v) {
        // showBackButton is true only when getActivity() is an IndexFrameActivity, which keeps this cast
        // valid.
        if (fragment.showBackButton) {// 首页框架中交由Activity处理
            ((IndexFrameActivity) fragment.getActivity()).showLeftMenu();
        } else {// 关闭当前的Activity
            fragment.getActivity().finish();
        }
    }
}
