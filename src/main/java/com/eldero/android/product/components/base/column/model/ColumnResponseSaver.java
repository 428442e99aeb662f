/*
 * Parses a JSON response for one channel and, when FlagManager.saveFlag returns false, replaces
 * that channel's rows with the ones in the resource array. A non-null modecode marks a refusal:
 * its message text, when present, is shown as a toast and nothing is written. Any parse or
 * database exception is caught and reported as AppConfig.requestFailed.
 */
package com.eldero.android.product.components.base.column.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.FlagManager;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a column response into database rows and sends exactly one message:
 * ColumnModel.requestCode when rows were rewritten, AppConfig.requestFailed otherwise.
 */
public class ColumnResponseSaver {
    private Context context;
    private DbUtils dbUtils;

    public ColumnResponseSaver(Context context, DbUtils dbUtils) {
        this.context = context;
        this.dbUtils = dbUtils;
    }

    /**
     * Called from ColumnModel.onSuccess with that model's stored channelId and mode.
     */
    public void handleResponse(String response, Handler handler, String channelId, String mode) {
        ArrayList entities = new ArrayList();
        FlagManager flagManager = new FlagManager(context, dbUtils);
        Message message = new Message();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // isNull is true for a missing key or a JSON null, so only a present, non-null
            // modecode takes this branch.
            if (!jsonObject.isNull("modecode")) {
                String messageText = jsonObject.optString("message", "");
                if (messageText != null && !"".equals(messageText)) {
                    ToastHelper.getInstance().showToast(messageText, context);
                }
                message.what = AppConfig.requestFailed;
                handler.sendMessage(message);
            } else if (!flagManager.saveFlag(channelId, mode, jsonObject.optString("flag", ""))) {
                // Old rows for the channel are removed first, so an empty resource array leaves
                // the channel with no rows and still reports success.
                dbUtils.delete(ColumnEntity.class,
                        WhereBuilder.b("channelid", "=", channelId));
                // getJSONArray throws when resource is missing or is not an array, and the catch
                // below turns that into requestFailed.
                JSONArray jsonArray = jsonObject.getJSONArray("resource");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int n = 0; n < jsonArray.length(); n++) {
                        JSONObject object = jsonArray.getJSONObject(n);
                        ColumnEntity entity = new ColumnEntity();
                        entity.setResourceId(object.optString("resourceid", ""));
                        entity.setResourceName(object.optString("resourcename", ""));
                        entity.setCommonType(object.optString("commontype", ""));
                        entity.setHudongType(object.optString("hudongtype", ""));
                        entity.setParid(object.optString("parid", ""));
                        // Every row takes the requested channel id, whatever the response says.
                        // Example: {"flag":"f","resource":[{"resourceid":"a","orderid":2}]} with
                        // saveFlag false yields one row with resourceId a, orderid 2, iscomment 1
                        // and empty strings elsewhere.
                        entity.setChannelid(channelId);
                        entity.setHudongUrl(object.optString("hudongurl", ""));
                        entity.setResourceType(object.optString("resourcetype", ""));
                        entity.setCateimgUrl(object.optString("cateimgurl", ""));
                        entity.setIslogin(object.optString("islogin", ""));
                        entity.setBannerid(object.optString("bannerid", ""));
                        entity.setOrderid(object.optInt("orderid", 0));
                        entity.setWeibotype(object.optString("weibotype", ""));
                        entity.setIscomment(object.optInt("iscomment", 1));
                        entities.add(entity);
                    }
                    dbUtils.saveAll(entities);
                }
                message.what = ColumnModel.requestCode;
                handler.sendMessage(message);
            } else {
                message.what = AppConfig.requestFailed;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = AppConfig.requestFailed;
            handler.sendMessage(message);
        }
    }
}
