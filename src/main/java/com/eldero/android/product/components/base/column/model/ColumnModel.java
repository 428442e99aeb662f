/*
 * Loads column lists for a channel or category from the server and mirrors them into the local
 * jmportal.db database. fetchColumns and fetchSubColumns store the id and a mode, then request a
 * URL built from that id and the flag FlagManager keeps for it, with this object as the callback.
 * onSuccess hands the body to ColumnResponseSaver, which rewrites rows and messages the handler;
 * onFail sends AppConfig.requestFailed instead. onSuccess reads back the stored channelId and
 * mode, so they belong to the latest fetch call.
 */
package com.eldero.android.product.components.base.column.model;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ColumnModel implements RequestCallback {
    /**
     * Shared by every instance: both fetches send it as the request code, onSuccess only acts on
     * responses carrying it, and the saver reuses it as the success message code.
     */
    public static int requestCode = 0;
    Handler handler;
    DbUtils dbUtils;
    private String mode;
    private Activity context;
    private String channelId;

    public ColumnModel(Activity context, Handler handler) {
        this.context = context;
        this.handler = handler;
        dbUtils = DbUtils.create(context, "jmportal.db", 1, null);
        dbUtils.configAllowTransaction(true);
        dbUtils.configDebug(true);
    }

    /**
     * Queries by parId and channelId, sorted by orderid, on the calling thread; returns an empty
     * list, never null, when nothing matches or the query throws.
     */
    public ArrayList loadLocalColumns(String channelId, String parId) {
        mode = "3";
        ArrayList localEntities = new ArrayList();
        try {
            List entities = dbUtils.findAll(Selector.from(ColumnEntity.class).where("parid", "=", parId)
                    .and("channelid", "=", channelId).orderBy("orderid"));
            if (entities != null && entities.size() > 0) {
                localEntities = (ArrayList) entities;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return localEntities;
    }

    @Override
    public void onSuccess(Bundle bundle, int requestCode) {
        String response = bundle.getString(NetConstants.RESULT_KEY);
        ColumnResponseSaver saver = new ColumnResponseSaver(context, dbUtils);
        // The parameter shadows the static field, so the class-qualified name is what makes this
        // comparison meaningful.
        if (requestCode == ColumnModel.requestCode) {
            saver.handleResponse(response, handler, channelId, mode);
        }
    }

    @Override
    public void onFail(Bundle bundle, int requestCode) {
        String error = bundle.getString(NetConstants.RESULT_KEY);

        // Only BAD_NET and SERVER_ERROR produce a toast; the failure message below is sent for
        // every error.
        if (NetConstants.BAD_NET.equals(error)) {
            ToastHelper.getInstance().showToast(context.getString(R.string.bad_net), context);
        } else if (NetConstants.SERVER_ERROR.equals(error)) {
            ToastHelper.getInstance().showToast(context.getString(R.string.server_error), context);
        }

        Message message = new Message();
        message.what = AppConfig.requestFailed;
        handler.sendMessage(message);
    }

    public void loadColumnsFromDb(String channelId) {
        mode = "2";
        new ColumnLoadThread(this, channelId).start();
    }

    public void fetchColumns(String channelId) {
        this.channelId = channelId;
        this.mode = "2";

        FlagManager flagManager = new FlagManager(context, dbUtils);
        String flagValue = flagManager.getFlag(channelId, mode);

        NetworkRequest
                .request(ApiUrls.getInstance().getChannelUrl(channelId, flagValue), requestCode,
                        this);
    }

    public void fetchSubColumns(String category) {
        this.channelId = category;
        this.mode = "3";

        FlagManager flagManager = new FlagManager(context, dbUtils);
        String flagValue = flagManager.getFlag(category, mode);
        NetworkRequest
                .request(ApiUrls.getInstance().getCategoryUrl(category, flagValue), requestCode,
                        this);
    }
}
