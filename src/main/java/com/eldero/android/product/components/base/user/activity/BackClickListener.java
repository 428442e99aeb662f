/*
 * Forwards every click on the attached view to the owning activity's onBackPressed, so the button
 * acts like system back.
 */
package com.eldero.android.product.components.base.user.activity;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Activity owner;

    BackClickListener(Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
