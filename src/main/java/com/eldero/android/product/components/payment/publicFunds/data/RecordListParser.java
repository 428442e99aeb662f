/*
 * Parses a fund-record response into PublicFundsRecord objects kept in static fields.
 * RecordQueryCallback maps the boolean result to a handler message, and the receiver reads records
 * afterwards. Each call replaces the list, so it must be read before another parse runs.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordListParser {
    public static ArrayList records;
    public static String errorCode;
    public static String errorMsg;

    public static boolean parseRecords(String input) throws JSONException {
        // The list is reset before any check, so "outime", an error payload or a thrown exception
        // all leave it empty or partly filled.
        records = new ArrayList();
        boolean result = false;
        // "outime" skips parsing and returns false; errorCode and errorMsg keep any earlier
        // values.
        if (!"outime".equals(input)) {
            JSONObject obj = new JSONObject(input);
            if (obj.isNull("errorCode")) {
                // A missing or non-array accountinfo throws JSONException; the caller turns that
                // into code 0.
                JSONArray array = obj.getJSONArray("accountinfo");
                for (int i = 0; i < array.length(); i++) {
                    // Null and empty-text entries are skipped. An entry that is not an object
                    // throws while being re-parsed, and earlier records stay in the list.
                    if (!array.isNull(i)
                            && array.get(i).toString().length() != 0) {
                        JSONObject rcd = new JSONObject(array.get(i).toString());
                        PublicFundsRecord record = new PublicFundsRecord();
                        if (!rcd.isNull("infoid")) {
                            record.setInfoId(rcd.getString("infoid"));
                        }
                        if (!rcd.isNull("date")) {
                            record.setDate(rcd.getString("date"));
                        }
                        if (!rcd.isNull("business")) {
                            record.setBusiness(rcd.getString("business"));
                        }
                        if (!rcd.isNull("amount")) {
                            record.setAmount(rcd.getString("amount"));
                        }
                        if (!rcd.isNull("amountcount")) {
                            record.setAmountCount(rcd.getString("amountcount"));
                        }

                        // 账户级字段，复制到每条记录
                        if (!obj.isNull("from")) {
                            record.setFrom(obj.getString("from"));
                        }
                        if (!obj.isNull("countbalance")) {
                            record.setCountBalance(obj.getString("countbalance"));
                        }
                        if (!obj.isNull("number")) {
                            record.setNumber(obj.getString("number"));
                        }
                        records.add(record);
                    }
                }
                result = true;
            } else {
                // If errorMsg is absent, getString throws after errorCode has already been set.
                errorCode = obj.getString("errorCode");
                errorMsg = obj.getString("errorMsg");
                result = false;
            }
        }
        return result;
    }
}
