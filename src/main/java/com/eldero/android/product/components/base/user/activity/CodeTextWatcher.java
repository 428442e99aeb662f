/*
 * Watches the verification-code input of UserPhoneRegisterSecond. After every edit it stores in
 * the activity's codeValid flag whether the text has exactly six characters. It then enables the
 * submit button with the normal background only when codeValid, passwordValid and confirmValid are
 * all true, and otherwise disables it with the unclickable background.
 */
package com.eldero.android.product.components.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.lxzw.jmportal.activity.R;

/**
 * 验证码输入框监听
 */
class CodeTextWatcher implements TextWatcher {

    final UserPhoneRegisterSecond activity;

    CodeTextWatcher(UserPhoneRegisterSecond activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Only the length is checked: any six characters count as valid, while five or seven both
        // set the flag false.
        if (s.length() == 6) {
            activity.codeValid = true;
        } else {
            activity.codeValid = false;
        }

        // All three flags are re-read on every code edit, so the button matches the latest state
        // of the form.
        if (activity.codeValid && activity.passwordValid
                && activity.confirmValid) {
            activity.submitButton.setBackgroundResource(R.drawable.general_btn_selector);
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setBackgroundResource(R.drawable.user_btn_unclickable_selector);
            activity.submitButton.setEnabled(false);
        }
    }
}
