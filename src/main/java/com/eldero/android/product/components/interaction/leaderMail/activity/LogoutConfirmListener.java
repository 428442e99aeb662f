/*
 * Runs when logout is confirmed in the dialog built by LogoutClickListener, reaching the fragment
 * through that listener's field.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.DialogInterface;

class LogoutConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final LogoutClickListener logoutClickListener;

    LogoutConfirmListener(LogoutClickListener listener) {
        logoutClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        logoutClickListener.fragment.userManager.logout();
        // The button gets back the same label initListeners gives it.
        logoutClickListener.fragment.settingButton.setText("登  录");
    }
}
