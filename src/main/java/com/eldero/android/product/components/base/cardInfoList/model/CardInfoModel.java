/*
 * Fetches a module's cards from the server and reads them back from the local cache, reporting
 * both through the fragment's handler. requestCards sends the request with this object as the
 * callback. onSuccess passes the text to CardDataParser with the mode stored by the last
 * requestCards call, and onFail posts a failure. loadTagsAsync runs LoadTagsThread, which reads
 * the cache through the shared dbManager and handler fields.
 */
package com.eldero.android.product.components.base.cardInfoList.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

/**
 * 卡片列表的数据缓存和更新数据
 */
public class CardInfoModel implements RequestCallback {
    /** 加载卡片列表数据 */
    public static int CARD_REQUEST_WHAT = 111;

    private Context context;
    /**
     * Shared with LoadTagsThread and CardDataParser; both the cache reads and the refresh writes
     * go through it.
     */
    DbUtils dbManager;
    /**
     * Receives 111, 123 and failure messages; LoadTagsThread posts through it from a background
     * thread.
     */
    Handler handler;
    private int loadMode;

    /**
     * Needs the fragment's handler, since every result and failure is posted to it.
     */
    public CardInfoModel(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        dbManager = DbUtils.create(context,
                "jmportal.db", 1, null);
        dbManager.configAllowTransaction(true);
        dbManager.configDebug(true);
    }

    /**
     * 封装数据
     *
     * @param tag
     * @param data 拆分
     * @return
     */
    public ArrayList splitToCards(CardTagEntity tag, ArrayList data) {
        // Builds the same layout as CardDataParser.splitToCards, and LoadTagsThread uses this one
        // for cached rows. For example, 5 titles give a header with titles 0 and 1, type 2 rows
        // for titles 2 and 3, and a type 4 row for title 4.
        ArrayList items = new ArrayList();// 样式是卡片的数据集合
        ArrayList cardItems = new ArrayList();// 卡片样式数据
        // 每个标签下的资源析分不同的卡片样式
        if (data.size() == 1) {// 只有一条数据时单独成一项
            CardItem ci = new CardItem();
            ci.setTag(tag);
            ci.setInfo((InfoListEntity) data.get(0));
            ci.setType(3);
            items.add(0, ci);
        } else if (data.size() > 1 && data.size() <= 4) {
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    cardItems.add((InfoListEntity) data.get(0));
                } else {
                    CardItem ci = new CardItem();
                    ci.setTag(tag);
                    ci.setInfo((InfoListEntity) data.get(i));

                    if (i == data.size() - 1) {
                        ci.setType(4);// 最后一条记录
                    } else {
                        ci.setType(2);
                    }
                    items.add(ci);
                }
            }
        } else if (data.size() == 5) {
            for (int i = 0; i < data.size(); i++) {
                if (i <= 1) {
                    cardItems.add((InfoListEntity) data.get(i));
                } else {
                    CardItem ci = new CardItem();
                    ci.setTag(tag);
                    ci.setInfo((InfoListEntity) data.get(i));

                    if (i == data.size() - 1) {
                        ci.setType(4);// 最后一条记录
                    } else {
                        ci.setType(2);
                    }
                    items.add(ci);
                }
            }
        } else if (data.size() >= 6) {
            for (int i = 0; i < data.size(); i++) {
                if (i <= 2) {
                    cardItems.add((InfoListEntity) data.get(i));
                } else {
                    CardItem ci = new CardItem();
                    ci.setTag(tag);
                    ci.setInfo((InfoListEntity) data.get(i));

                    if (i == data.size() - 1) {
                        ci.setType(4);// 最后一条记录
                    } else {
                        ci.setType(2);
                    }
                    items.add(ci);
                }
            }
        }
        if (data.size() != 1) {
            CardItem ci = new CardItem();
            ci.setTag(tag);
            ci.setType(1);// 头部项，包含前几条数据
            ci.setInfoList(cardItems);
            items.add(0, ci);
        }
        return items;
    }

    /**
     * 请求成功，解析返回的数据
     *
     * @param bundle
     * @param requestId
     */
    @Override
    public void onSuccess(Bundle bundle, int requestId) {
        // A response with any other request id posts nothing.
        String data = bundle.getString(NetConstants.RESULT_KEY);
        CardDataParser parser = new CardDataParser(context, dbManager);
        if (requestId == CARD_REQUEST_WHAT) {
            parser.parseResponse(data, handler, loadMode);  //调用解析
        }
    }

    /**
     * 请求失败,获取结果数据
     *
     * @param bundle
     * @param requestId
     */
    @Override
    public void onFail(Bundle bundle, int requestId) {
        // Only the bad network and server error strings get a toast, but a failure is posted for
        // every error so that the list ends its loading state.
        String error = bundle.getString(NetConstants.RESULT_KEY);
        if (NetConstants.BAD_NET.equals(error)) {
            ToastHelper.getInstance().showToast(context.getString(R.string.bad_net), context);
        } else if (NetConstants.SERVER_ERROR.equals(error)) {
            ToastHelper.getInstance().showToast(context.getString(R.string.server_error),
                    context);
        }
        Message msg = new Message();
        msg.what = AppConfig.requestFailed;
        handler.sendMessage(msg);
    }

    /**
     * 加载所有标签
     *
     * @param resourceId
     * @param p
     */
    public void loadTagsAsync(String resourceId, int p) {
        // Returns at once; the cached cards arrive later as message 123.
        LoadTagsThread thread = new LoadTagsThread(this, resourceId);
        thread.start();
    }

    /**
     * 请求模块中的卡片数据
     *
     * @param resourceId
     * @param lastOrderId
     * @param mode
     */
    public void requestCards(String resourceId, String lastOrderId, int mode) {
        // Kept for onSuccess, which passes it to parseResponse as its loadMode argument.
        loadMode = mode;
        // mode is also put into the URL, and the request id CARD_REQUEST_WHAT is checked again in
        // onSuccess.
        String url = ApiUrls.getInstance()
                .getCardInfoListUrl(resourceId, lastOrderId, mode);
        NetworkRequest.request(url, CARD_REQUEST_WHAT,
                this);
    }

}
