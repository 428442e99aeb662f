/*
 * Serializable holder for one loan history row built by LoanRecordListParser. Five fields come
 * from one entry of the "accountinfo" array: infoId, date, subtext, nper and amountCount. The
 * other five are copied from the response's top-level object, so they hold the same values on
 * every record from one parse. All values stay as the JSON strings. A field stays null when its
 * key is missing or JSON null.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import java.io.Serializable;

public class LoanRecord implements Serializable {
    /**
     * Account-level values start here: from, loanAmount, stopDate, principal and recentDate are
     * filled from top-level keys, not from the array entry.
     */
    private String from;
    private String loanAmount;
    private String stopDate;
    private String principal;
    private String recentDate;
    /**
     * Per-entry values start here, filled from the entry's own keys infoid, date, subtext, nper
     * and amountcount.
     */
    private String infoId;
    private String date;
    private String subtext;
    private String nper;
    private String amountCount;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getRecentDate() {
        return recentDate;
    }

    public void setRecentDate(String recentDate) {
        this.recentDate = recentDate;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getNper() {
        return nper;
    }

    public void setNper(String nper) {
        this.nper = nper;
    }

    public String getAmountCount() {
        return amountCount;
    }

    public void setAmountCount(String amountCount) {
        this.amountCount = amountCount;
    }
}
