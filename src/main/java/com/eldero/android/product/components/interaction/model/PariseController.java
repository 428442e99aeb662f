/*
 * Sends praise and statistics requests with itself as the NetworkRequest callback and reports
 * results to the handler given in the constructor. A praise response whose JSON result is "true"
 * shows a floating "+1" CustomToast and posts praiseRequest, while "false" toasts the server
 * message or a default failure text. A stats response is copied into an InteractionStats and
 * posted as statsRequest. Failures toast network or praise errors but post no message, and stats
 * failures stay silent.
 */
package com.eldero.android.product.components.interaction.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.lxzw.jmportal.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PariseController implements RequestCallback {

    public static int praiseRequest = 111;

    public static int statsRequest = 222;

    private Context context;
    private Handler handler;
    CustomToast toast;

    public PariseController(Context context, Handler handler) {

        this.context = context;

        this.handler = handler;
    }

    /**
     * 请求成功后的回调
     */
    @Override
    public void onSuccess(Bundle bundle, int action) {

        String result = bundle.getString(NetConstants.RESULT_KEY);

        try {

            if (action == praiseRequest) {

                // A malformed body throws JSONException, which is caught at the end, so nothing is
                // posted or shown.
                JSONObject json = new JSONObject(result);

                /**
                 * 判断返回值是否有result
                 */
                if (!json.isNull("result")) {

                    String flag = json.getString("result");

                    // Any other result value, or a missing or null result, ends with no toast and
                    // no message.
                    if ("true".equals(flag)) {

                        showToast("+1");

                        Message msg = new Message();

                        msg.what = praiseRequest;

                        handler.sendMessage(msg);

                    } else if ("false".equals(flag)) {

                        String message = "";

                        if (!json.isNull("message")) {

                            message = json.getString("message");
                        }

                        // The default failure text is used only when message is missing, JSON null
                        // or empty.
                        if (message == null || "".equals(message)) {

                            message = context.getString(R.string.parise_fail);

                            ToastHelper.getInstance().showToast(message, context);

                        } else {

                            ToastHelper.getInstance().showToast(message, context);
                        }
                    }
                }

            } else if (action == statsRequest) {

                JSONObject json = new JSONObject(result);

                InteractionStats stats = new InteractionStats();

                // Counts are read only when modecode or message is absent; a body carrying both is
                // treated as an error and posts nothing. Missing count fields become empty
                // strings.
                if (json.isNull("modecode") || json.isNull("message")) {

                    stats.setVisitNum(json.optString("visitnum", ""));

                    stats.setCommentNum(json.optString("commentnum", ""));

                    stats.setGoodNum(json.optString("goodnum", ""));

                    stats.setIsGood(json.optString("isgood", ""));

                    Message msg = new Message();

                    msg.what = statsRequest;

                    msg.obj = stats;

                    handler.sendMessage(msg);
                }
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * 创建toast
     *
     * @param text 提示文字
     */
    public void showToast(String text) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because CustomToast adds the view straight to the window
        // manager.
        View view = inflater.inflate(R.layout.parise_toast_layout, null);
        TextView tip = (TextView) view.findViewById(R.id.tip);
        tip.setText(text);
        // Each call builds a new CustomToast, and the field holds only the latest one. An earlier
        // "+1" is not removed by a new one; each removes itself after 2000 ms.
        toast = new CustomToast(context);
        toast.setView(view);
        toast.setDuration(2000);
        toast.setAnimation(R.style.PariseToast)
                .show();
    }

    /**
     * 点赞
     */
    public void praise(String tid, String siteid, int action) {

        // The action argument only goes into the URL; the callback is always tagged praiseRequest.
        String url = ApiUrls.getInstance().getPraiseAddUrl(tid, siteid, action);

        NetworkRequest.request(url, praiseRequest, this);
    }

    /**
     * 请求失败的回调
     */
    @Override
    public void onFail(Bundle bundle, int action) {

        // Stats failures are ignored. For other actions a server error toasts only for praise, and
        // no handler message is sent on any failure.
        if (action != statsRequest) {

            String error = bundle.getString(NetConstants.RESULT_KEY);

            if (NetConstants.BAD_NET.equals(error)) {

                ToastHelper.getInstance().showToast(context.getString(R.string.bad_net), context);

            } else if (NetConstants.SERVER_ERROR.equals(error)) {

                if (action == praiseRequest) {

                    ToastHelper.getInstance().showToast(context.getString(R.string.parise_fail), context);
                }
            }
        }
    }

    /**
     * 获取统计信息
     */
    public void fetchStats(String tid, String siteid, int action) {

        // As with praise, the action argument only shapes the URL, and the response comes back
        // tagged statsRequest.
        String url = ApiUrls.getInstance().getInfoCountUrl(tid, siteid, action);

        NetworkRequest.request(url, statsRequest, this);
    }
}
