/*
 * Issues the survey network requests and turns their replies into Messages on a Handler supplied
 * by the caller. List, opinion and submit requests use this object as their callback. For those,
 * onSuccess parses the reply with SolicitationParser and posts it with what set to the request
 * code, and onFail posts AppConfig.requestFailed. Detail pages go through loadPage, which serves a
 * cached HTML file when one exists. Otherwise loadPage requests the detail with a LoadPageCallback
 * that builds the HTML through buildHtml and writes the cache, and the handler and activity fields
 * are package-visible so that callback can reach them.
 */
package com.eldero.android.product.components.interaction.suggestion.solicitation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 网上调查集合类
 */
public class SolicitationPresenter implements RequestCallback {
    /**
     * These codes double as Message.what values, so the handler tells list, submit, detail and
     * opinion replies apart by them; keep them distinct from each other and from
     * AppConfig.requestFailed, which onFail sends.
     */
    public static int REQUEST_LIST = 0;//请求查询全部类型的请求码
    public static int REQUEST_SUBMIT = 111;//我要提意见
    public static int REQUEST_DETAIL = 222;//请求详情
    public static int REQUEST_OPINIONS = 333;//请求我的建议

    Handler handler;
    Activity activity;

    /**
     * Holds the loadType of the latest requestSolicitationList call, and onSuccess passes it to
     * parseSolicitations. It is set before the list request is sent, so overlapping list requests
     * all see the last value.
     */
    private int pageMode;

    public SolicitationPresenter(Activity activity, Handler handler) {
        this.handler = handler;
        this.activity = activity;
    }

    /***
     * 初始化加载页面（详情），优先读取本地缓存
     */
    public void loadPage(int pager, String id) {
        // For id "10559" this is dataCacheDir + "/info10559/10559.html", the same file
        // LoadPageCallback writes after a successful detail request.
        String filename = AppConfig.dataCacheDir + "/info" + id + "/" + id + ".html";
        String content = FileUtils.readFile(filename);
        String url = ApiUrls.getInstance().getOpinionDetailUrl(id);
        // Both null and an empty string count as a cache miss. A hit posts the message at once
        // without any network request.
        if (content != null && !"".equals(content)) {
            Message m = new Message();
            m.what = REQUEST_DETAIL;
            m.obj = content;
            m.arg1 = pager;
            handler.sendMessage(m);
        } else {
            NetworkRequest.request(url, REQUEST_DETAIL, new LoadPageCallback(this, id, pager));
        }
    }

    /***
     * 生成详情页面的HTML
     */
    final String buildHtml(ArticleInfo info) {
        StringBuilder sb = new StringBuilder();
        // Colours are written as CSS hex by masking off the alpha byte. For example, a resource
        // value of 0xFFF5F5F5 becomes 0xF5F5F5 and formats as "#F5F5F5".
        sb.append("<html><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'><head><style type=\"text/css\">")
                .append("body {background-color: " + String.format("#%06X", 0xFFFFFF & activity.getResources().getColor(R.color.app_bg_color)) + ";")
                .append("font-family: 'LTHYSZK';margin-top: 0px;line-height: 30px;font-color:" + String.format("#%06X", 0xFFFFFF & activity.getResources().getColor(R.color.list_title_color)) + ";font-size: 17px;word-wrap: break-word;overflow: hidden;}")
                .append(".hr1 {height: 1px;border: none;border-top: 1px solid #dcdcdc;}img {max-width: 320px;}")
                .append("</style></head><body>")
                .append("<div align='left' style='font-size: 22px ;margin-top: 15px;padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'>")
                .append("<p style='color: #333333;'>" + info.getTitle() + "</p>")
                .append("</div>")
                .append("<div style='font-size: 17px; color: #616161;padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'>")
                .append("<p>" + info.getContent() + "</p>").append("</div>").append("</body></html>");
        return sb.toString();
    }

    /***
     * 返回空列表
     */
    public ArrayList createEmptyList(int page, int size, int id) {
        // Each call returns a new, empty list that the caller owns and may fill.
        ArrayList list = new ArrayList();
        return list;
    }

    /***
     * 请求网上调查列表
     */
    public void requestSolicitationList(int orderType, String topId, String orderId, String time, String flag, int loadType, int pageSize) {
        this.pageMode = loadType;
        String url = ApiUrls.getInstance().getOpinionTopicUrl(orderType, topId, orderId, time, flag, loadType, pageSize);
        NetworkRequest.request(url, REQUEST_LIST, this);
    }

    /****
     * 请求我的意见列表
     */
    public void requestOpinionList(String solicitationId, int orderType, String topId, String orderId, String time, String flag, int loadType, int pageSize) {
        String url = ApiUrls.getInstance().getOpinionListUrl(solicitationId, orderType, topId, orderId, time, flag, loadType, pageSize);
        NetworkRequest.request(url, REQUEST_OPINIONS, this);
    }

    /****
     * 提交我的意见
     */
    public void submitOpinion(String solicitationId, String titleName, String personName, String email, String content) {
        String url = ApiUrls.getInstance().getOpinionSubmitUrl();
        // The first four entries copy AppConfig values into the siteId, clientType, uuid and
        // version fields. The remaining five carry the method's arguments under their own names.
        HashMap data = new HashMap();
        data.put("siteId", AppConfig.appId);
        data.put("clientType", AppConfig.platformId);
        data.put("uuid", AppConfig.deviceId);
        data.put("version", AppConfig.appVersion);

        data.put("solicitationId", solicitationId);
        data.put("titleName", titleName);
        data.put("personName", personName);
        data.put("email", email);
        data.put("content", content);

        NetworkRequest.post(url, data, REQUEST_SUBMIT, this);
    }

    @Override
    public void onSuccess(Bundle bundle, int reqCode) {
        String ret = bundle.getString(NetConstants.RESULT_KEY);
        SolicitationParser parser = new SolicitationParser(activity);
        // In this code detail requests are sent with a LoadPageCallback, so the replies arriving
        // here carry REQUEST_LIST, REQUEST_SUBMIT or REQUEST_OPINIONS.
        Message msg = new Message();
        if (reqCode == REQUEST_LIST) {
            // The list branch carries the parsed rows.
            msg.obj = parser.parseSolicitations(ret, pageMode);
            msg.what = REQUEST_LIST;
        } else if (reqCode == REQUEST_SUBMIT) {
            String message = parser.parseMessage(ret);
            msg.what = REQUEST_SUBMIT;
            // The submit branch carries the server's message text, which is an empty string when
            // the reply has none or cannot be parsed.
            msg.obj = message;
        } else if (reqCode == REQUEST_OPINIONS) {
            msg.what = REQUEST_OPINIONS;
            // Opinion rows come back as a list of SolicitationItem with the opinion fields filled.
            msg.obj = parser.parseOpinions(ret);
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onFail(Bundle bundle, int i) {
        // A toast appears only for BAD_NET and SERVER_ERROR; for any other result nothing is
        // shown, but the handler always receives AppConfig.requestFailed.
        String ret = bundle.getString(NetConstants.RESULT_KEY);
        if (NetConstants.BAD_NET.equals(ret)) {
            Toast.makeText(activity, activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
        } else if (NetConstants.SERVER_ERROR.equals(ret)) {
            // A server error here shows the server_error string, whereas LoadPageCallback shows
            // nomore for the same result.
            Toast.makeText(activity, activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
        Message msg = new Message();
        msg.what = AppConfig.requestFailed;
        handler.sendMessage(msg);
    }
}
