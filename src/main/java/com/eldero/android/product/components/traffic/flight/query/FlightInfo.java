/*
 * Carries one flight record as plain strings, exactly as the flight JSON supplies them; no time,
 * number or boolean is converted. FlightInfoParser and FlightStatusParser both create these
 * objects. FlightStatusParser fills every field. FlightInfoParser leaves the four-letter codes,
 * airports, terminals and delays null. The class is Serializable so that Java serialization can
 * pass instances around.
 */
package com.eldero.android.product.components.traffic.flight.query;

import java.io.Serializable;

/**
 * 航班信息
 */
public class FlightInfo implements Serializable {
    /**
     * Set from the JSON key name.
     */
    private String name;// 航班号
    /**
     * Set from the JSON key complany, with that spelling.
     */
    private String complany;// 所属航空
    /**
     * The parsers read this and the age from the capitalised keys AirModel and AirAge.
     */
    private String airModel;// 机型
    private String airAge;// 机龄
    /**
     * Set from the JSON keys start and end, not from the airport codes.
     */
    private String start;// 出发城市
    private String end;// 到达城市
    /**
     * Set from DepCode and ArrCode by both parsers.
     */
    private String depCode;// 出发三字代码
    private String arrCode;// 到达三字代码
    /**
     * Only FlightStatusParser sets these, from DepCode4 and ArrCode4.
     */
    private String depCode4;// 出发四字代码
    private String arrCode4;// 到达四字代码
    /**
     * Only FlightStatusParser sets these, from DepAirport and ArrAirport.
     */
    private String depAirport;// 出发地机场
    private String arrAirport;// 到达地机场
    /**
     * Only FlightStatusParser sets these, from DepTerminal and ArrTerminal.
     */
    private String depTerminal;// 出发航站楼
    private String arrTerminal;// 到达航站楼
    /**
     * Kept as the raw status string from the status key; no mapping to fixed values is done here.
     */
    private String status;// 航班状态
    /**
     * Raw strings from DepTime and ArrTime; their format is whatever the service sends.
     */
    private String depTime;// 计划起飞时间
    private String arrTime;// 计划到达时间
    /**
     * Filled from the keys Dexpected and Aexpected, with a lower-case e in the JSON.
     */
    private String dExpected;// 预计起飞时间
    private String aExpected;// 预计到达时间
    /**
     * Filled from Dactual and Aactual and read back through getDActual and getAActual.
     */
    private String dActual;// 实际起飞时间
    private String aActual;// 实际到达时间
    /**
     * Kept as the raw string from the food key, not as a boolean.
     */
    private String food;// 是否有餐
    /**
     * Kept as text from OnTimeRate, with no numeric parsing.
     */
    private String onTimeRate;// 准点率
    /**
     * Set from the FlyTime key.
     */
    private String flyTime;// 飞行时间(空中时间)
    /**
     * Only FlightStatusParser sets these, from DepDelay and ArrDelay.
     */
    private String depDelay;// 起飞延误
    private String arrDelay;// 到达延误
    /**
     * These four come from the keys DepTrafficState, DepTemperature, ArrTrafficState and
     * ArrTemperature, which both parsers read.
     */
    private String depTrafficState;// 出发地交通概况
    private String depTemperature;// 出发地气温
    private String arrTrafficState;// 到达地交通概况
    private String arrTemperature;// 到达地气温

    public void setDepTrafficState(String depTrafficState) {
        this.depTrafficState = depTrafficState;
    }

    public void setDepTemperature(String depTemperature) {
        this.depTemperature = depTemperature;
    }

    public void setArrTrafficState(String arrTrafficState) {
        this.arrTrafficState = arrTrafficState;
    }

    public void setArrTemperature(String arrTemperature) {
        this.arrTemperature = arrTemperature;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComplany() {
        return complany;
    }

    public void setComplany(String complany) {
        this.complany = complany;
    }

    public String getAirModel() {
        return airModel;
    }

    public void setAirModel(String airModel) {
        this.airModel = airModel;
    }

    public String getStart() {
        return start;
    }

    public void setAirAge(String airAge) {
        this.airAge = airAge;
    }

    public String getEnd() {
        return end;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getArrCode() {
        return arrCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    public String getArrTime() {
        return arrTime;
    }

    public void setDepCode4(String depCode4) {
        this.depCode4 = depCode4;
    }

    /**
     * Getter names use capital D and A, while the fields use lower-case dActual and aActual.
     */
    public String getDActual() {
        return dActual;
    }

    public void setArrCode4(String arrCode4) {
        this.arrCode4 = arrCode4;
    }

    public String getAActual() {
        return aActual;
    }

    public void setDepAirport(String depAirport) {
        this.depAirport = depAirport;
    }

    public String getFood() {
        return food;
    }

    public void setArrAirport(String arrAirport) {
        this.arrAirport = arrAirport;
    }

    public String getOnTimeRate() {
        return onTimeRate;
    }

    public void setDepTerminal(String depTerminal) {
        this.depTerminal = depTerminal;
    }

    public String getDepTrafficState() {
        return depTrafficState;
    }

    public void setArrTerminal(String arrTerminal) {
        this.arrTerminal = arrTerminal;
    }

    public String getDepTemperature() {
        return depTemperature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getArrTrafficState() {
        return arrTrafficState;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getArrTemperature() {
        return arrTemperature;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }


    public void setDExpected(String dExpected) {
        this.dExpected = dExpected;
    }

    public void setAExpected(String aExpected) {
        this.aExpected = aExpected;
    }

    public void setDActual(String dActual) {
        this.dActual = dActual;
    }

    public void setAActual(String aActual) {
        this.aActual = aActual;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setOnTimeRate(String onTimeRate) {
        this.onTimeRate = onTimeRate;
    }

    public void setFlyTime(String flyTime) {
        this.flyTime = flyTime;
    }

    public void setDepDelay(String depDelay) {
        this.depDelay = depDelay;
    }

    public void setArrDelay(String arrDelay) {
        this.arrDelay = arrDelay;
    }
}
