/*
 * Handles the fragment's setting button. A logged-in user gets a confirm dialog whose positive
 * button logs out through LogoutConfirmListener; otherwise LeaderMailLogin is opened with the
 * activity_in animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.eldero.lxzw.jmportal.activity.R;

class LogoutClickListener implements View.OnClickListener {
    final LeaderMailFragment fragment;

    LogoutClickListener(LeaderMailFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View v) {
        // 检测用户是否已经登录
        if (fragment.userManager.isLoggedIn()) {// 已经登录
            // 弹出对话框，注销当前用户
            new AlertDialog.Builder(fragment.getActivity()).setTitle("提示").setMessage("注销当前用户").setPositiveButton(
                    "注销", new LogoutConfirmListener(this)).setNegativeButton("取消",
                    null).show();

        } else {// 还没有登录
            // The login screen is started from the fragment, while the enter animation is set on
            // the hosting activity.
            Intent intent = new Intent(fragment.getActivity(), LeaderMailLogin.class);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
        }

    }
}
