/*
 * Handles the login button on the common login screen. If FormValidator reports the account text
 * invalid, it shows an error toast and sends nothing. Otherwise it shows the screen's progress
 * dialog and starts a login through the screen's UserModel.
 */
package com.eldero.android.product.components.base.user.activity;

import android.view.View;
import android.widget.Toast;

import com.eldero.android.platform.util.FormValidator;
import com.eldero.lxzw.jmportal.activity.R;

class LoginClickListener implements View.OnClickListener {

    final UserCommonLogin activity;

    LoginClickListener(UserCommonLogin userCommonLogin) {
        activity = userCommonLogin;
    }

    @Override
    public void onClick(View view) {
        String account = activity.accountInput.getText().toString();
        String pwd = activity.passwordInput.getText().toString();
        if (FormValidator.isInvalid(account)) {
            Toast.makeText(activity, activity.getString(R.string.user_email_error), Toast.LENGTH_SHORT)
                    .show();
        } else {
            activity.progressDialog.show();
            // Login type "0" is used here, while the post-registration auto-login in
            // RegisterSecondHandler passes "1".
            activity.userModel.login(account, pwd, "0");
        }
    }
}
