/*
 * Completes FragmentFactory's asynchronous path: InfoListModel posts the loaded entry here, and
 * the handler turns it into a fragment through InfoListNavigator.buildFragment and adds it to the
 * activity's main frame.
 */
package com.eldero.android.product.components;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListModel;
import com.eldero.lxzw.jmportal.activity.R;

class WrapFragmentHandler extends Handler {
    final WrapFragmentActivity activity;

    WrapFragmentHandler(WrapFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int flag = msg.what;
        // Only loadNetDataCode is handled, and msg.obj must be an InfoListEntity. A null fragment from
        // buildFragment leaves the frame unchanged.
        if (flag == InfoListModel.loadNetDataCode) {
            InfoListEntity listEntity = (InfoListEntity) msg.obj;
            // Empty from and target name are passed, so article fragments receive an empty from.
            Fragment fragment = InfoListNavigator.buildFragment(activity, listEntity, "", "");
            if (fragment != null)
                activity.getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
        }

    }
}
