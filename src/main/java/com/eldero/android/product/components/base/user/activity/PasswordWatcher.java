/*
 * Tracks the password field on the second phone-registration step. It stores only whether the
 * field has any text, in the screen's passwordValid flag. It then checks that flag together with
 * codeValid and confirmValid, which other watchers set, to toggle both the look and the enabled
 * state of the submit button.
 */
package com.eldero.android.product.components.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.lxzw.jmportal.activity.R;

class PasswordWatcher implements TextWatcher {
    final UserPhoneRegisterSecond owner;

    PasswordWatcher(UserPhoneRegisterSecond owner) {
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
            owner.passwordValid = true;
        } else {
            owner.passwordValid = false;
        }

        // The same three-flag check runs in ConfirmPasswordWatcher, so whichever field changes
        // last decides the button state.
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
