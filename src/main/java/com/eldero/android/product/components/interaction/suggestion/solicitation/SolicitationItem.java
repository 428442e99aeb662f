/*
 * Holds one row of survey data as plain strings, parsed from JSON by SolicitationParser and passed
 * to the handler inside the lists carried by Messages. Survey-list rows use the id, title, start,
 * end and state fields, and opinion rows use titleName, opinionTime and personName. Both kinds
 * fill orderId, topId and time. Implementing Serializable lets an item be stored in a Bundle or
 * Intent extra.
 */
package com.eldero.android.product.components.interaction.suggestion.solicitation;

import java.io.Serializable;

/***
 * 网上调查的数据对象
 */
public class SolicitationItem implements Serializable {

    /**
     * Unlike the other fields, these four start with non-empty sample values. Any item whose JSON
     * lacks the key still reports them, and that includes every opinion row.
     */
    private String solicitationId = "10559";
    private String titleStr = "浙江南都酒店有限公司申报省部属单位实行不定时工作制或综合计算工时工作制审批";
    private String startTime = "20140513";
    private String endTime = "20140520";
    private String state = "";
    /**
     * The remaining fields default to an empty string rather than null, so their getters return ""
     * when the parser found no value.
     */
    private String orderId = "";
    private String topId = "";
    private String time = "";

    private String titleName = "";
    private String opinionTime = "";
    private String personName = "";

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getOpinionTime() {
        return opinionTime;
    }

    public void setOpinionTime(String opinionTime) {
        this.opinionTime = opinionTime;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getSolicitationId() {
        return solicitationId;
    }

    public void setSolicitationId(String solicitationId) {
        this.solicitationId = solicitationId;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
