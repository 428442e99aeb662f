/*
 * Parses the flight status JSON into FlightInfo objects, one for each element of the result array.
 * It reads every field FlightInfo has, including the four-letter codes, airports, terminals and
 * delays. Each key is copied only when present and not JSON null, so absent values stay null in
 * the object. The response's resultcode and reason go into static fields that all instances share;
 * these are separate from the other parsers' fields. Any exception is printed, and the entries
 * parsed so far are returned.
 */
package com.eldero.android.product.components.traffic.flight.query;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 航班动态解析类
 */
public class FlightStatusParser {
    /**
     * Static and shared by all FlightStatusParser instances; each parse that carries the key
     * overwrites it. For example, if the first response has resultcode and the second omits it,
     * the first value remains.
     */
    public static String resultCode;// 字符串类型，返回结果代码
    public static String reason;// 字符串类型，返回结果信息

    /**
     * The context is not kept.
     */
    public FlightStatusParser(Context context) {
    }

    /**
     * 解析获取的航班动态数据
     */
    public ArrayList parseFlightStatus(String result) {
        // Created outside the try so it can be returned after an exception. It is empty if the
        // root text is not a JSON object.
        ArrayList list = new ArrayList();
        try {

            // Text that is not a JSON object throws here.
            JSONObject root = new JSONObject(result);
            // isNull is true for a missing key and for JSON null alike, so both skip the
            // assignment.
            if (root.isNull("resultcode") == false) {
                resultCode = root.getString("resultcode");
            }
            // reason follows the same rule as resultCode: an absent or null value keeps the
            // previous one.
            if (root.isNull("reason") == false) {
                reason = root.getString("reason");
            }
            // 航班信息
            if (root.isNull("result") == false) {
                // A result that is not an array throws here, and the empty list is returned.
                JSONArray flightArray = root.getJSONArray("result");
                JSONObject flightObject = null;
                FlightInfo flightInfo = null;
                // Elements are read in order, so the returned list keeps the server's order.
                for (int i = 0; i < flightArray.length(); i++) {
                    // An element that is not a JSON object ends parsing here. For example, if
                    // element 2 is a string, only elements 0 and 1 are returned.
                    flightObject = flightArray.getJSONObject(i);
                    // A fresh object for each element, so fields never carry over between flights.
                    flightInfo = new FlightInfo();

                    // 航班号
                    if (flightObject.isNull("name") == false) {
                        // Copies the name key into the flight's name field.
                        flightInfo.setName(flightObject.getString("name"));
                    }
                    // 所属航空
                    if (flightObject.isNull("complany") == false) {
                        // The JSON key is spelled complany, matching the field.
                        flightInfo.setComplany(flightObject
                                .getString("complany"));
                    }
                    // 机型
                    if (flightObject.isNull("AirModel") == false) {
                        // The key is capitalised as AirModel, unlike the field name.
                        flightInfo.setAirModel(flightObject
                                .getString("AirModel"));
                    }
                    // 机龄
                    if (flightObject.isNull("AirAge") == false) {
                        flightInfo.setAirAge(flightObject.getString("AirAge"));
                    }
                    // 出发城市
                    if (flightObject.isNull("start") == false) {
                        flightInfo.setStart(flightObject.getString("start"));
                    }
                    // 到达城市
                    if (flightObject.isNull("end") == false) {
                        flightInfo.setEnd(flightObject.getString("end"));
                    }
                    // 出发三字代码
                    if (flightObject.isNull("DepCode") == false) {
                        // The DepCode and ArrCode keys fill the three-letter codes, just as in
                        // FlightInfoParser.
                        flightInfo.setDepCode(flightObject
                                .getString("DepCode"));
                    }
                    // 到达三字代码
                    if (flightObject.isNull("ArrCode") == false) {
                        flightInfo.setArrCode(flightObject
                                .getString("ArrCode"));
                    }
                    // 出发四字代码
                    if (flightObject.isNull("DepCode4") == false) {
                        // The four-letter codes come from DepCode4 and ArrCode4. This parser reads
                        // them and FlightInfoParser does not.
                        flightInfo.setDepCode4(flightObject
                                .getString("DepCode4"));
                    }
                    // 到达四字代码
                    if (flightObject.isNull("ArrCode4") == false) {
                        flightInfo.setArrCode4(flightObject
                                .getString("ArrCode4"));
                    }
                    // 出发地机场
                    if (flightObject.isNull("DepAirport") == false) {
                        // The airport names come from DepAirport and ArrAirport. Only this parser
                        // reads them.
                        flightInfo.setDepAirport(flightObject
                                .getString("DepAirport"));
                    }
                    // 到达地机场
                    if (flightObject.isNull("ArrAirport") == false) {
                        flightInfo.setArrAirport(flightObject
                                .getString("ArrAirport"));
                    }
                    // 出发航站楼
                    if (flightObject.isNull("DepTerminal") == false) {
                        // The terminal values come from DepTerminal and ArrTerminal. Only this
                        // parser reads them.
                        flightInfo.setDepTerminal(flightObject
                                .getString("DepTerminal"));
                    }
                    // 到达航站楼
                    if (flightObject.isNull("ArrTerminal") == false) {
                        flightInfo.setArrTerminal(flightObject
                                .getString("ArrTerminal"));
                    }
                    // 航班状态
                    if (flightObject.isNull("status") == false) {
                        flightInfo.setStatus(flightObject.getString("status"));
                    }
                    // 计划起飞时间
                    if (flightObject.isNull("DepTime") == false) {
                        flightInfo.setDepTime(flightObject.getString("DepTime"));
                    }
                    // 计划到达时间
                    if (flightObject.isNull("ArrTime") == false) {
                        flightInfo.setArrTime(flightObject.getString("ArrTime"));
                    }
                    // 预计起飞时间
                    if (flightObject.isNull("Dexpected") == false) {
                        // Dexpected and Aexpected use a lower-case e in the JSON.
                        flightInfo.setDExpected(flightObject
                                .getString("Dexpected"));
                    }
                    // 预计到达时间
                    if (flightObject.isNull("Aexpected") == false) {
                        flightInfo.setAExpected(flightObject
                                .getString("Aexpected"));
                    }
                    // 实际起飞时间
                    if (flightObject.isNull("Dactual") == false) {
                        // Dactual and Aactual are later read back through getDActual and
                        // getAActual.
                        flightInfo.setDActual(flightObject
                                .getString("Dactual"));
                    }
                    // 实际到达时间
                    if (flightObject.isNull("Aactual") == false) {
                        flightInfo.setAActual(flightObject
                                .getString("Aactual"));
                    }
                    // 是否有餐
                    if (flightObject.isNull("food") == false) {
                        flightInfo.setFood(flightObject.getString("food"));
                    }
                    // 准点率
                    if (flightObject.isNull("OnTimeRate") == false) {
                        flightInfo.setOnTimeRate(flightObject
                                .getString("OnTimeRate"));
                    }
                    // 飞行时间
                    if (flightObject.isNull("FlyTime") == false) {
                        flightInfo.setFlyTime(flightObject
                                .getString("FlyTime"));
                    }
                    // 起飞延误
                    if (flightObject.isNull("DepDelay") == false) {
                        // The delay values come from DepDelay and ArrDelay, which FlightInfoParser
                        // leaves out. For example, an element with "DepDelay": null leaves
                        // depDelay null.
                        flightInfo
                                .setDepDelay(flightObject.getString("DepDelay"));
                    }
                    // 到达延误
                    if (flightObject.isNull("ArrDelay") == false) {
                        flightInfo
                                .setArrDelay(flightObject.getString("ArrDelay"));
                    }

                    // 出发地交通概况
                    if (flightObject.isNull("DepTrafficState") == false) {
                        // The four traffic and temperature keys are read exactly as in
                        // FlightInfoParser.
                        flightInfo.setDepTrafficState(flightObject
                                .getString("DepTrafficState"));
                    }
                    // 出发地气温
                    if (flightObject.isNull("DepTemperature") == false) {
                        flightInfo.setDepTemperature(flightObject
                                .getString("DepTemperature"));
                    }
                    // 到达地交通概况
                    if (flightObject.isNull("ArrTrafficState") == false) {
                        flightInfo.setArrTrafficState(flightObject
                                .getString("ArrTrafficState"));
                    }
                    // 到达地气温
                    if (flightObject.isNull("ArrTemperature") == false) {
                        flightInfo.setArrTemperature(flightObject
                                .getString("ArrTemperature"));
                    }
                    // Added only after all keys are copied. An exception inside an element
                    // therefore drops that element and every later one.
                    list.add(flightInfo);
                }
            }
        } catch (Exception e) {
            // The error is printed, not rethrown, so callers cannot tell a malformed response from
            // an empty one.
            e.printStackTrace();
        }
        // Never null. It holds FlightInfo objects.
        return list;
    }
}
