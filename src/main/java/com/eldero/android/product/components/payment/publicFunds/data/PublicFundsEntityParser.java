/*
 * Parses the fund query response into one PublicFundsEntity and stores it in a static field.
 * PublicFundsEntityQueryCallback reports the boolean result as a handler message, and
 * PublicFundsSearchHandler then reads fundsEntity directly. errorCode and errorMsg are set only
 * for error payloads.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicFundsEntityParser {
    /**
     * Replaced only on a successful parse. After an error payload or "outime", it still holds the
     * previous entity, if there was one.
     */
    public static PublicFundsEntity fundsEntity;
    public static String errorCode;
    public static String errorMsg;

    public static boolean parseEntity(String input) throws JSONException {
        boolean results = false;
        // "outime" returns false without touching any static field.
        if (!"outime".equals(input)) {
            JSONObject obj = new JSONObject(input);
            if (obj.isNull("errorCode")) {
                // A fresh entity is created on each success, so a key missing from this response
                // leaves its field null rather than carrying over the old value.
                fundsEntity = new PublicFundsEntity();
                if (!obj.isNull("from")) {
                    fundsEntity.setFrom(obj.getString("from"));
                }
                if (!obj.isNull("number")) {
                    fundsEntity.setNumber(obj.getString("number"));
                }
                if (!obj.isNull("loan")) {
                    fundsEntity.setLoan(obj.getString("loan"));
                }
                if (!obj.isNull("loanid")) {
                    fundsEntity.setLoanId(obj.getString("loanid"));
                }
                if (!obj.isNull("name")) {
                    fundsEntity.setName(obj.getString("name"));
                }
                if (!obj.isNull("accumulation")) {
                    fundsEntity.setAccumulation(obj.getString("accumulation"));
                }
                if (!obj.isNull("accumulationid")) {
                    fundsEntity.setAccumulationId(obj.getString("accumulationid"));
                }

                results = true;

            } else {
                // A JSONException here, for example from a missing errorMsg, comes after errorCode
                // is already assigned.
                errorCode = obj.getString("errorCode");
                errorMsg = obj.getString("errorMsg");
                results = false;
            }
        }
        return results;
    }
}
