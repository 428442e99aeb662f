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
     * Static and shared by every instance. Each parse overwrites them, and a response lacking a
     * key keeps the previous value, possibly one set by an earlier query.
     */
    public static String resultCode;// 字符串类型，返回结果代码
    public static String reason;// 字符串类型，返回结果信息

    public FlightStatusParser(Context context) {
    }

    /**
     * 解析获取的航班动态数据
     */
    public ArrayList parseFlightStatus(String result) {
        ArrayList list = new ArrayList();
        // Every failure ends in the catch, whether it is a malformed body, a non-array "result" or
        // a non-object element. The caller gets the flights built so far, possibly none, never
        // null.
        try {

            JSONObject root = new JSONObject(result);
            if (root.isNull("resultcode") == false) {
                resultCode = root.getString("resultcode");
            }
            if (root.isNull("reason") == false) {
                reason = root.getString("reason");
            }
            // 航班信息
            if (root.isNull("result") == false) {
                // Reached only when "result" is present and not null. Otherwise the list stays
                // empty without an exception.
                JSONArray ariticleArray = root.getJSONArray("result");
                JSONObject articleObject = null;
                FlightInfo flightInfo = null;
                for (int i = 0; i < ariticleArray.length(); i++) {
                    articleObject = ariticleArray.getJSONObject(i);
                    // A fresh FlightInfo per element, so fields never carry over from the previous
                    // flight when a key is missing.
                    flightInfo = new FlightInfo();

                    // 航班号
                    if (articleObject.isNull("name") == false) {
                        flightInfo.setName(articleObject.getString("name"));
                    }
                    // 所属航空
                    if (articleObject.isNull("complany") == false) {
                        flightInfo.setComplany(articleObject
                                .getString("complany"));
                    }
                    // 机型
                    if (articleObject.isNull("AirModel") == false) {
                        // JSON keys are case-sensitive and mixed: "name", "start" and "status" are
                        // lowercase, while "AirModel", "DepCode" and the rest are capitalised.
                        // Match each one exactly.
                        flightInfo.setAirModel(articleObject
                                .getString("AirModel"));
                    }
                    // 机龄
                    if (articleObject.isNull("AirAge") == false) {
                        flightInfo.setAirAge(articleObject.getString("AirAge"));
                    }
                    // 出发城市
                    if (articleObject.isNull("start") == false) {
                        flightInfo.setStart(articleObject.getString("start"));
                    }
                    // 到达城市
                    if (articleObject.isNull("end") == false) {
                        flightInfo.setEnd(articleObject.getString("end"));
                    }
                    // 出发三字代码
                    if (articleObject.isNull("DepCode") == false) {
                        flightInfo.setDepCode(articleObject
                                .getString("DepCode"));
                    }
                    // 到达三字代码
                    if (articleObject.isNull("ArrCode") == false) {
                        flightInfo.setArrCode(articleObject
                                .getString("ArrCode"));
                    }
                    // 出发四字代码
                    if (articleObject.isNull("DepCode4") == false) {
                        // The four-letter codes, airports and terminals are read only by this
                        // parser, not by FlightInfoParser.
                        flightInfo.setDepCode4(articleObject
                                .getString("DepCode4"));
                    }
                    // 到达四字代码
                    if (articleObject.isNull("ArrCode4") == false) {
                        flightInfo.setArrCode4(articleObject
                                .getString("ArrCode4"));
                    }
                    // 出发地机场
                    if (articleObject.isNull("DepAirport") == false) {
                        flightInfo.setDepAirport(articleObject
                                .getString("DepAirport"));
                    }
                    // 到达地机场
                    if (articleObject.isNull("ArrAirport") == false) {
                        flightInfo.setArrAirport(articleObject
                                .getString("ArrAirport"));
                    }
                    // 出发航站楼
                    if (articleObject.isNull("DepTerminal") == false) {
                        flightInfo.setDepTerminal(articleObject
                                .getString("DepTerminal"));
                    }
                    // 到达航站楼
                    if (articleObject.isNull("ArrTerminal") == false) {
                        flightInfo.setArrTerminal(articleObject
                                .getString("ArrTerminal"));
                    }
                    // 航班状态
                    if (articleObject.isNull("status") == false) {
                        flightInfo.setStatus(articleObject.getString("status"));
                    }
                    // 计划起飞时间
                    if (articleObject.isNull("DepTime") == false) {
                        flightInfo.setDepTime(articleObject.getString("DepTime"));
                    }
                    // 计划到达时间
                    if (articleObject.isNull("ArrTime") == false) {
                        flightInfo.setArrTime(articleObject.getString("ArrTime"));
                    }
                    // 预计起飞时间
                    if (articleObject.isNull("Dexpected") == false) {
                        // The keys are "Dexpected" and "Aexpected", with a lowercase second
                        // letter, unlike the setter names.
                        flightInfo.setDExpected(articleObject
                                .getString("Dexpected"));
                    }
                    // 预计到达时间
                    if (articleObject.isNull("Aexpected") == false) {
                        flightInfo.setAExpected(articleObject
                                .getString("Aexpected"));
                    }
                    // 实际起飞时间
                    if (articleObject.isNull("Dactual") == false) {
                        flightInfo.setDActual(articleObject
                                .getString("Dactual"));
                    }
                    // 实际到达时间
                    if (articleObject.isNull("Aactual") == false) {
                        flightInfo.setAActual(articleObject
                                .getString("Aactual"));
                    }
                    // 是否有餐
                    if (articleObject.isNull("food") == false) {
                        // getString coerces non-string values, so a boolean or number here arrives
                        // as its text.
                        flightInfo.setFood(articleObject.getString("food"));
                    }
                    // 准点率
                    if (articleObject.isNull("OnTimeRate") == false) {
                        flightInfo.setOnTimeRate(articleObject
                                .getString("OnTimeRate"));
                    }
                    // 飞行时间
                    if (articleObject.isNull("FlyTime") == false) {
                        flightInfo.setFlyTime(articleObject
                                .getString("FlyTime"));
                    }
                    // 起飞延误
                    if (articleObject.isNull("DepDelay") == false) {
                        // Delays, traffic states and temperatures are filled only here. Flights
                        // from FlightInfoParser leave them null.
                        flightInfo
                                .setDepDelay(articleObject.getString("DepDelay"));
                    }
                    // 到达延误
                    if (articleObject.isNull("ArrDelay") == false) {
                        flightInfo
                                .setArrDelay(articleObject.getString("ArrDelay"));
                    }

                    // 出发地交通概况
                    if (articleObject.isNull("DepTrafficState") == false) {
                        flightInfo.setDepTrafficState(articleObject
                                .getString("DepTrafficState"));
                    }
                    // 出发地气温
                    if (articleObject.isNull("DepTemperature") == false) {
                        flightInfo.setDepTemperature(articleObject
                                .getString("DepTemperature"));
                    }
                    // 到达地交通概况
                    if (articleObject.isNull("ArrTrafficState") == false) {
                        flightInfo.setArrTrafficState(articleObject
                                .getString("ArrTrafficState"));
                    }
                    // 到达地气温
                    if (articleObject.isNull("ArrTemperature") == false) {
                        flightInfo.setArrTemperature(articleObject
                                .getString("ArrTemperature"));
                    }
                    // Added even when every key was missing, so the list may hold FlightInfo
                    // objects whose fields are all null.
                    list.add(flightInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
