/*
 * Handles the reply to the device registration sent from SubscribeMyListActivity.initData.
 * Success, or a reply saying the name is taken, is saved in preferences and starts the data load,
 * and any other reply saves false. A failed request ends the refresh and brings the list and its
 * empty view into view.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.android.product.net.AppConfig;
import com.eldero.android.product.net.DebugLog;

class RegisterHandler extends Handler{
    final SubscribeMyListActivity activity;
    RegisterHandler(SubscribeMyListActivity activity){
        this.activity =activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == UserModel.registerRequest){
            // 注册返回；设置全局变量及参数
            DebugLog.logData("USER_REGISTER");
            Bundle bundle = (Bundle) msg.obj;
            DebugLog.logData("bundle.isNull->"+(bundle==null));
            DebugLog.logData("bundle.getMsg->"+bundle.getString("message")+",bundle.getResult->"+bundle.getString("result"));
            // A taken user name is treated like success: initData sends the device id as the name.
            if("true".equals(bundle.getString("result"))||"用户名已被注册！".equals(bundle.getString("message"))){
                // Storing true makes the next initParams read registered as true, so later starts
                // call loadData instead of registering.
                activity.prefs.putBoolean("subscribeRegister",true);
                activity.loadData();
            }else{
                // 对话框仅在长按列表项后创建
                if(activity.dialog!=null){
                    activity.dialog.dismiss();
                }
                // false means initData registers again on the next start. loadData is not called
                // here, so the list stays as it was.
                activity.prefs.putBoolean("subscribeRegister",false);
            }
        }else if(msg.what == AppConfig.requestFailed){
            activity.listView.onRefreshComplete();
            activity.progressBar.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            activity.updateNoDataView();
        }
    }
}
