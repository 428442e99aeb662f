/*
 * Handles the submit click on UserPhoneRegisterSecond. It ignores rapid repeat clicks, copies the
 * code, password and confirmation text into the activity's fields, and stops with a toast if the
 * two passwords differ. Otherwise it shows the progress dialog and passes a UserInfoEntity to the
 * activity's userModel.register. The phoneValue already held by the activity is used as both the
 * user id and the phone.
 */
package com.eldero.android.product.components.base.user.activity;

import android.view.View;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.lxzw.jmportal.activity.R;

/**
 * 二次注册点击监听。
 */
class RegisterClickListener implements View.OnClickListener {

    final UserPhoneRegisterSecond registerActivity;

    RegisterClickListener(UserPhoneRegisterSecond activity) {
        this.registerActivity = activity;
    }

    @Override
    public void onClick(View v) {

        if (ClickUtils.isFastDoubleClick()) return;

        // Values are read from the inputs at click time, so the comparison below uses exactly what
        // is on screen.
        registerActivity.codeValue = registerActivity.codeInput.getText().toString();
        registerActivity.passwordValue = registerActivity.passwordInput.getText().toString();
        registerActivity.confirmValue = registerActivity.confirmPasswordInput.getText().toString();

        // 如果密码与确认密码不匹配
        if (!registerActivity.passwordValue.equals(registerActivity.confirmValue)) {

            ToastHelper.getInstance().showToast(registerActivity.getString(R.string.user_confirm_password_fail), registerActivity);

            return;
        }

        // The dialog is shown only after the password check passes, so a mismatch returns without
        // leaving it open.
        registerActivity.progressDialog.show();

        UserInfoEntity info = new UserInfoEntity();
        // Registration is sent with type "1". Only id, password, code and phone are filled here,
        // and any other entity field goes out as whatever its getter returns.
        info.setType("1");
        info.setUserId(registerActivity.phoneValue);
        info.setPassword(registerActivity.passwordValue);
        info.setCode(registerActivity.codeValue);
        info.setPhone(registerActivity.phoneValue);

        registerActivity.userModel.register(info);
    }
}
