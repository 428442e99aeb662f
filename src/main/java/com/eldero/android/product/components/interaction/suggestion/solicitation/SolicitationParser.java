/*
 * Turns JSON response strings into the objects SolicitationPresenter and LoadPageCallback hand on:
 * survey rows and opinion rows as lists of SolicitationItem, a submit reply as its message text,
 * and a detail reply as an ArticleInfo. Each method builds a JSONObject from the whole string and
 * copies only keys that are present and not JSON null. On a parse error a method prints the stack
 * trace and returns what it has built so far instead of throwing. The Context is used only by
 * parseSolicitations, to reach the "flags" SharedPreferences.
 */
package com.eldero.android.product.components.interaction.suggestion.solicitation;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 网上调查类
 */
public class SolicitationParser {
    private Context context;

    public SolicitationParser(Context context) {
        this.context = context;
    }

    /****
     * 调查列表
     */
    public ArrayList parseSolicitations(String content, int pageMode) {
        // Never returns null. Any parse failure is caught and only printed, keeping the items
        // added before it.
        ArrayList list = new ArrayList();
        try {
            JSONObject jobj = new JSONObject(content);

            if (!jobj.isNull("key")) {//是否需要获取（更新）全部数据
                SharedPreferences key = context.getSharedPreferences("flags",
                        Context.MODE_PRIVATE);
                String ideakey = key.getString("ideakey", "0");
                String solicitationkey = jobj.getString("key");
                // The stored "ideakey" (default "0") is replaced by the reply's key only when the
                // two differ and pageMode is 1. For example, with "0" stored and a reply key of
                // "7", pageMode 1 stores "7", while any other mode leaves "0". commit writes
                // synchronously before parsing continues.
                if (!ideakey.equals(solicitationkey)) {
                    if (pageMode == 1)
                        key.edit().putString("ideakey", solicitationkey)
                                .commit();
                }
            }
            if (!jobj.isNull("info")) {
                JSONArray jsonArray = jobj.getJSONArray("info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A fresh item starts with SolicitationItem's non-empty defaults for id,
                    // title, start and end time, so a row missing one of those keys keeps the
                    // default rather than an empty string.
                    SolicitationItem sInfo = new SolicitationItem();
                    JSONObject data = jsonArray.getJSONObject(i);
                    if (!data.isNull("solicitationID")) {
                        sInfo.setSolicitationId(data.getString("solicitationID"));
                    }
                    if (!data.isNull("titleStr")) {
                        sInfo.setTitleStr(data.getString("titleStr"));

                    }
                    if (!data.isNull("startTime")) {
                        sInfo.setStartTime(data.getString("startTime"));

                    }
                    if (!data.isNull("endTime")) {
                        sInfo.setEndTime(data.getString("endTime"));
                    }
                    if (!data.isNull("state")) {
                        sInfo.setState(data.getString("state"));
                    }
                    // The reply spells these keys as lower-case orderid and topid, and
                    // solicitationID above ends in capitals. A key string here must match the
                    // server's spelling, not the item's property name.
                    if (!data.isNull("orderid")) {
                        sInfo.setOrderId(data.getString("orderid"));
                    }
                    if (!data.isNull("topid")) {
                        sInfo.setTopId(data.getString("topid"));
                    }
                    if (!data.isNull("time")) {
                        sInfo.setTime(data.getString("time"));
                    }
                    list.add(sInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /***
     * 我的建议
     */
    public ArrayList parseOpinions(String content) {
        // Unlike parseSolicitations, only JSONException is caught here, so any other runtime
        // exception thrown while parsing reaches the caller.
        ArrayList list = new ArrayList();
        try {
            JSONObject jobj = new JSONObject(content);

            if (!jobj.isNull("key")) {//是否需要获取（更新）全部数据
            }
            if (!jobj.isNull("info")) {
                JSONArray jsonArray = jobj.getJSONArray("info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Opinion rows fill the titleName, opinionTime and personName fields, while
                    // the survey-only fields keep their defaults.
                    SolicitationItem sInfo = new SolicitationItem();
                    JSONObject data = jsonArray.getJSONObject(i);
                    if (!data.isNull("titleName")) {
                        sInfo.setTitleName(data.getString("titleName"));
                    }
                    if (!data.isNull("opinionTime")) {
                        sInfo.setOpinionTime(data.getString("opinionTime"));

                    }
                    if (!data.isNull("personName")) {
                        sInfo.setPersonName(data.getString("personName"));

                    }
                    if (!data.isNull("orderid")) {
                        sInfo.setOrderId(data.getString("orderid"));
                    }
                    if (!data.isNull("topid")) {
                        sInfo.setTopId(data.getString("topid"));
                    }
                    if (!data.isNull("time")) {
                        sInfo.setTime(data.getString("time"));
                    }
                    list.add(sInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /***
     * 提交信息
     */
    public String parseMessage(String content) {
        // Returns the reply's "message" text, or "" when that key is missing or null or the string
        // is not valid JSON.
        String ret = "";
        try {
            JSONObject jobj = new JSONObject(content);

            if (!jobj.isNull("result")) {
            }
            if (!jobj.isNull("message")) {
                ret = jobj.getString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /***
     * 解析详情
     */
    public ArticleInfo parseArticle(String content) {
        // The ArticleInfo is created before parsing, so it is returned even when parsing fails,
        // with only the title and content that were found set on it.
        ArticleInfo info = new ArticleInfo();
        try {
            JSONObject jobj = new JSONObject(content);
            if (!jobj.isNull("title")) {
                info.setTitle(jobj.getString("title"));
            }
            if (!jobj.isNull("content")) {
                info.setContent(jobj.getString("content"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
