/*
 * Watches the confirm-password field on the second phone-registration step and decides whether its
 * submit button can be used. It records only whether the field is non-empty, in the screen's
 * shared confirmValid flag. It then enables the button only when the code, password and confirm
 * flags are all true.
 */
package com.eldero.android.product.components.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.lxzw.jmportal.activity.R;

class ConfirmPasswordWatcher implements TextWatcher {
    final UserPhoneRegisterSecond owner;

    ConfirmPasswordWatcher(UserPhoneRegisterSecond owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            owner.confirmValid = true;
        } else {
            owner.confirmValid = false;
        }

        // If any one of the three fields is empty, the button is greyed out and disabled again, so
        // clearing a field undoes an earlier enable.
        if (owner.codeValid && owner.passwordValid && owner.confirmValid) {
            owner.submitButton
                    .setBackgroundResource(R.drawable.general_btn_selector);
            owner.submitButton.setEnabled(true);
        } else {
            owner.submitButton
                    .setBackgroundResource(R.drawable.user_btn_unclickable_selector);
            owner.submitButton.setEnabled(false);
        }

    }
}
