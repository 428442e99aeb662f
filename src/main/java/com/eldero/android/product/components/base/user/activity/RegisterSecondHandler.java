/*
 * Handles the asynchronous results for the second phone-registration screen, on the thread that
 * created it, and updates that screen. A successful registration starts a login right away with
 * the stored phone number and password. A successful login saves the user, marks UserModel as
 * logged in, opens an optional target activity and closes this screen and the earlier phone
 * screens. A code-send reply either locks the resend button and restarts the shared countdown, or
 * re-enables the button with an error toast. Any other message only dismisses the progress dialog.
 */
package com.eldero.android.product.components.base.user.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserModel;
import com.eldero.lxzw.jmportal.activity.R;

class RegisterSecondHandler extends Handler {
    final UserPhoneRegisterSecond owner;

    RegisterSecondHandler(UserPhoneRegisterSecond owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data;
        // A registration reply carries a Bundle with "result" and "message" strings. A null bundle
        // is ignored, which leaves the progress dialog showing.
        if (msg.what == UserModel.registerRequest) {
            data = (Bundle) msg.obj;
            if (data != null) {
                String result = data.getString("result");
                String message = data.getString("message");
                // Only the exact string "true" counts as success. The dialog stays up on success
                // because the login reply that follows dismisses it.
                if ("true".equals(result)) {
                    //注册成功，自行登录
                    owner.userModel.login(owner.phoneValue, owner.passwordValue, "1");

                } else {
                    owner.progressDialog.dismiss();
                    // A missing or empty server message means the failure only closes the dialog,
                    // with no toast.
                    if (null != message && !"".equals(message)) {
                        ToastHelper.getInstance().showToast(message, owner);
                    }
                }
            }
        } else if (msg.what == UserModel.sendCodeRequest) {
            // A code-send reply carries a plain String in obj, not a Bundle.
            String result = (String) msg.obj;
            owner.progressDialog.dismiss();
            if ("true".equals(result)) {
                owner.sendCodeButton.setTextColor(Color.parseColor("#C8CED4"));
                owner.sendCodeButton.setEnabled(false);
                owner.sendCodeButton
                        .setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
                // countDownTimer is static, so this restarts the timer created by the most recent
                // second-step screen.
                UserPhoneRegisterSecond.countDownTimer.start();
            } else {
                owner.sendCodeButton.setEnabled(true);
                ToastHelper.getInstance().showToast(owner.getString(R.string.user_gain_code_fail), owner);
            }
        } else if (msg.what == UserModel.loginRequest) {
            // The dialog is closed before the reply is read, so it closes on both success and
            // failure.
            owner.progressDialog.dismiss();
            Bundle bundle = (Bundle) msg.obj;
            String result = bundle.getString("result");
            String message = bundle.getString("message");
            UserInfoEntity userInfo = (UserInfoEntity) bundle.getSerializable("userInfoEntity");
            if ("true".equals(result)) {
                owner.userModel.saveUserInfo(userInfo);
                UserModel.loggedIn = true;
                ClickUtils click = new ClickUtils();
                click.hideKeyboard(owner);
                // targetName is a class name resolved inside this app's package. If it is null or
                // empty, no follow-up screen opens and the flow just closes.
                if (null != owner.targetName && !"".equals(owner.targetName)) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(owner.getPackageName(),
                            owner.targetName));
                    // The "tragetBundle" key matches the one every login and registration screen
                    // reads from its own intent.
                    intent.putExtra("tragetBundle", owner.targetBundle);
                    owner.startActivity(intent);

                }
                owner.finish();
                // These static fields are cleared in each screen's onDestroy, so the null checks
                // skip screens that are already gone.
                if (null != UserPhoneRegisterOne.instance)
                    UserPhoneRegisterOne.instance.finish();
                if (null != UserPhoneLogin.instance)
                    UserPhoneLogin.instance.finish();
            } else {
                if (null != message && !"".equals(message)) {
                    ToastHelper.getInstance().showToast(message, owner);
                }
            }
        } else {
            // Unrecognised message codes only close the dialog.
            owner.progressDialog.dismiss();
        }
    }
}
