/*
 * Sends the user account requests (SMS code, login and registration) through NetworkRequest, with
 * itself as the callback, and keeps user records in a local xUtils database. Each request carries
 * a numeric action code. onSuccess picks the matching UserRequest parser by that code and posts
 * the parsed result to the constructor's handler with what set to the same code. onFail toasts an
 * error and posts AppConfig.requestFailed. getUserInfo and saveUserInfo read and replace
 * UserInfoEntity rows in the same database.
 */
package com.eldero.android.product.components.base.user.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.android.product.net.DebugLog;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class UserModel implements RequestCallback {

    /**
     * These action codes go out with each request and come back in onSuccess and onFail, where
     * they also become Message.what for the handler.
     */
    public static int registerRequest = 111;

    public static int loginRequest = 222;

    public static int sendCodeRequest = 333;

    private Context context;

    public static boolean loggedIn = false;

    private Handler handler;

    private DbUtils dbUtils;

    public UserModel(Context context, Handler handler) {

        this.context = context;

        this.handler = handler;

        // Opens or creates jmportal.db at version 1 with no upgrade listener supplied;
        // transactions are allowed for writes and debug logging is on.
        dbUtils = DbUtils.create(
                context,
                "jmportal.db",
                1,
                null
        );

        dbUtils.configAllowTransaction(true);

        dbUtils.configDebug(true);
    }

    /**
     * 获取用户信息。
     *
     * @return 用户信息
     */
    public UserInfoEntity getUserInfo() {

        UserInfoEntity info = null;

        try {

            // Login type 2 matches any record whose type is 2, 3 or 4, while every other login
            // type must match exactly. findFirst gives null when nothing matches, and a
            // DbException is only printed, so callers get null in both cases.
            if (AppConfig.loginType == 2) {

                info = dbUtils.findFirst(
                        Selector.from(UserInfoEntity.class)
                                .where(
                                        "type",
                                        "in",
                                        new int[]{2, 3, 4}
                                )
                );

            } else {

                info = dbUtils.findFirst(
                        Selector.from(UserInfoEntity.class)
                                .where(
                                        "type",
                                        "=",
                                        AppConfig.loginType
                                )
                );
            }

        } catch (DbException e) {

            e.printStackTrace();
        }

        return info;
    }

    @Override
    public void onSuccess(Bundle bundle, int action) {

        // A fresh UserRequest parses each result. An action code that matches none of the three
        // branches posts nothing.
        String result = bundle.getString(NetConstants.RESULT_KEY);

        UserRequest userRequest = new UserRequest(context);

        if (action == registerRequest) {

            Bundle resultBundle = userRequest.parseRegisterResult(result);
            Message msg = new Message();
            msg.what = registerRequest;
            msg.obj = resultBundle;
            DebugLog.logData("********************");
            // Register and login post a Bundle as obj, while the SMS branch posts a String, so the
            // handler has to cast according to what.
            handler.sendMessage(msg);

        } else if (action == loginRequest) {

            Bundle resultBundle = userRequest.parseLoginResult(result);
            Message msg = new Message();
            msg.what = loginRequest;
            msg.obj = resultBundle;
            handler.sendMessage(msg);

        } else if (action == sendCodeRequest) {

            String resp = userRequest.parseCodeResult(result);

            Message msg = new Message();
            msg.what = sendCodeRequest;
            msg.obj = resp;
            handler.sendMessage(msg);
        }
    }

    /**
     * 用户信息入库。
     *
     * @param info 用户信息
     */
    public void saveUserInfo(UserInfoEntity info) {

        try {

            // replace writes the row, overwriting any row it conflicts with on a key. A failure is
            // only printed and never reaches the caller.
            dbUtils.replace(info);

        } catch (DbException e) {

            e.printStackTrace();
        }
    }

    /**
     * 请求重置验证码。
     *
     * @param phone 手机号码
     */
    public void requestSmsCode(String phone) {

        // Spaces are stripped before the number is put into the URL; a null phone throws inside
        // normalizePhone.
        String requestPhone = normalizePhone(phone);

        String url = ApiUrls.getInstance().getSendCodeUrl(requestPhone);

        NetworkRequest.request(url, sendCodeRequest, this);
    }

    /**
     * 用户登录。
     *
     * @param phone     登录账号
     * @param password  密码
     * @param user_type 登录类型
     */
    public void login(String phone, String password, String user_type) {

        String url = ApiUrls.getInstance().getLoginUrl();

        phone = normalizePhone(phone);

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("siteid", AppConfig.appId);

        params.put("clienttype", AppConfig.platformId);

        params.put("uuid", AppConfig.deviceId);

        params.put("version", AppConfig.appVersion);

        params.put("loginid", phone);

        // Only the MD5 hex of the password is sent. A null or empty password becomes "" rather
        // than a hash.
        params.put("password", md5Hex(password));

        params.put("type", user_type);

        NetworkRequest.post(url, params, loginRequest, this);
    }

    /**
     * md5加密算法，返回十六进制字符串；空输入返回空串。
     */
    public String md5Hex(String source) {

        // Null and empty input return "" early, so the MD5 of an empty string is never produced.
        if (source == null || "".equals(source)) {

            return "";
        }

        byte[] bits;

        try {

            // MD5 and UTF-8 are required on every Java platform, so the checked exceptions are
            // rethrown unchecked instead of being declared.
            MessageDigest md = MessageDigest.getInstance("MD5");

            bits = md.digest(source.getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e) {

            throw new RuntimeException("Huh, MD5 should be supported?", e);

        } catch (UnsupportedEncodingException e) {

            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // MD5 gives 16 bytes, so the result is always 32 lowercase hex characters.
        StringBuilder ret = new StringBuilder(bits.length * 2);

        for (int i = 0; i < bits.length; i++) {

            // The & 0xff turns a negative byte such as -1 into 255 ("ff"). toHexString drops
            // leading zeros, so 0x0a would give "a", and the padding zero makes it "0a".
            if ((bits[i] & 0xff) < 0x10)

                ret.append("0");

            ret.append(Integer.toHexString(bits[i] & 0xff));
        }

        return ret.toString();
    }

    @Override
    public void onFail(Bundle bundle, int action) {

        String error = bundle.getString(NetConstants.RESULT_KEY);

        // A bad network toasts for every action. A server error toasts only for register and
        // login, so a failed SMS-code request shows nothing here, and any other error string shows
        // no toast.
        if (NetConstants.BAD_NET.equals(error)) {

            ToastHelper.getInstance().showToast(context.getString(R.string.bad_net), context);

        } else if (NetConstants.SERVER_ERROR.equals(error)) {

            if (action == registerRequest) {

                ToastHelper.getInstance().showToast(context.getString(R.string.user_register_fail), context);

            } else if (action == loginRequest) {

                ToastHelper.getInstance().showToast(context.getString(R.string.user_login_fail), context);
            }
        }

        // This message is posted for every failed action and carries no obj, so the handler cannot
        // tell from it which request failed.
        Message msg = new Message();
        msg.what = AppConfig.requestFailed;
        handler.sendMessage(msg);
    }

    /**
     * 用户注册。
     *
     * @param info 用户信息
     */
    public void register(UserInfoEntity info) {

        String url = ApiUrls.getInstance().getRegisterUrl();

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("siteid", AppConfig.appId);

        params.put("clienttype", AppConfig.platformId);

        params.put("uuid", AppConfig.deviceId);

        params.put("version", AppConfig.appVersion);

        // Unlike login and the SMS request, registration passes loginid and phone as given,
        // without normalizePhone.
        params.put("loginid", info.getUserId());

        params.put("type", info.getType());

        params.put("name", info.getUserName());

        params.put("headurl", info.getHeadUrl());

        params.put("phone", info.getPhone());

        params.put("password", info.getPassword());

        params.put("phonecode", info.getCode());

        params.put("email", info.getEmail());

        NetworkRequest.post(url, params, registerRequest, this);
    }

    /**
     * 去除首尾空白，再去除所有空格。
     *
     * @param input 输入的字符串
     * @return 去除空格后的字符串
     */
    public String normalizePhone(String input) {

        // trim removes leading and trailing whitespace, then every inner plain space is removed,
        // so " 12 34 5 " becomes "12345". Inner tabs remain, and a null input throws
        // NullPointerException.
        return input.trim().replaceAll(" ", "");
    }
}
