/*
 * Parses a loan-record response into LoanRecord objects and leaves the results in static fields
 * that callers read after the call. LoanRecordQueryCallback calls parseLoanRecords and turns its
 * boolean into a handler message, and whoever handles that message reads records. Each call
 * replaces records, so the list must be read before the next parse.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanRecordListParser {
    /**
     * Raw list of LoanRecord. It is replaced by a new empty list at the start of every call, even
     * when the input is "outime", an error payload or malformed JSON.
     */
    public static ArrayList records;
    /**
     * Set only when a response carries errorCode; on a success or on "outime" these keep values
     * from an earlier call.
     */
    public static String errorCode;
    public static String errorMsg;

    public static boolean parseLoanRecords(String input) throws JSONException {
        boolean results=false;
        records = new ArrayList();
        // The literal "outime" skips parsing entirely and returns false, leaving records empty and
        // the error fields untouched.
        if (!"outime".equals(input)) {
            JSONObject obj = new JSONObject(input);
            // isNull is true both for a missing key and for a JSON null value, so either one
            // counts as success.
            if (obj.isNull("errorCode")) {
                // getJSONArray throws JSONException when accountinfo is missing or not an array,
                // so the method exits with records still empty.
                JSONArray array = obj.getJSONArray("accountinfo");
                for (int i = 0; i < array.length(); i++) {
                    // Null entries and entries whose text is empty are skipped. For example,
                    // [null, {...}, {...}] yields two records.
                    if (!array.isNull(i)
                            && array.get(i).toString().length() != 0) {
                        // Each entry is re-parsed from its string form. An entry that is not an
                        // object throws, and the records added so far stay in the list.
                        JSONObject rcd = new JSONObject(array.get(i).toString());
                        LoanRecord record = new LoanRecord();
                        if (!rcd.isNull("infoid")) {
                            record.setInfoId(rcd.getString("infoid"));
                        }
                        if (!rcd.isNull("date")) {
                            record.setDate(rcd.getString("date"));
                        }
                        if (!rcd.isNull("subtext")) {
                            record.setSubtext(rcd.getString("subtext"));
                        }
                        if (!rcd.isNull("nper")) {
                            record.setNper(rcd.getString("nper"));
                        }
                        if (!rcd.isNull("amountcount")) {
                            record.setAmountCount(rcd.getString("amountcount"));
                        }

                        // 账户级字段，复制到每条记录
                        if (!obj.isNull("from")) {
                            record.setFrom(obj.getString("from"));
                        }
                        if (!obj.isNull("loanamount")) {
                            record.setLoanAmount(obj.getString("loanamount"));
                        }
                        if (!obj.isNull("stopdate")) {
                            record.setStopDate(obj.getString("stopdate"));
                        }
                        if (!obj.isNull("principal")) {
                            record.setPrincipal(obj.getString("principal"));
                        }
                        if (!obj.isNull("recentdate")) {
                            record.setRecentDate(obj.getString("recentdate"));
                        }
                        records.add(record);
                    }
                }
                results = true;
            } else {
                // getString throws if errorMsg is absent. In that case errorCode is already set
                // and the caller sees a JSONException instead of false.
                errorCode = obj.getString("errorCode");
                errorMsg = obj.getString("errorMsg");
                results = false;
            }
        }
        return results;
    }
}
