/*
 * Serializable holder for one fund history row built by RecordListParser. infoId, date, business,
 * amount and amountCount come from one "accountinfo" entry. from, countBalance and number are
 * copied from the top-level object, so they are equal across one parse. All values stay as JSON
 * strings and stay null when a key is missing or null.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import java.io.Serializable;

public class PublicFundsRecord implements Serializable {
    /**
     * Account-level fields: from, number and countBalance.
     */
    private String from;
    private String number;
    private String countBalance;
    /**
     * Per-entry fields start here, filled from infoid, date, business, amount and amountcount.
     */
    private String infoId;
    private String date;
    private String business;
    private String amount;
    private String amountCount;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCountBalance() {
        return countBalance;
    }

    public void setCountBalance(String countBalance) {
        this.countBalance = countBalance;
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

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountCount() {
        return amountCount;
    }

    public void setAmountCount(String amountCount) {
        this.amountCount = amountCount;
    }
}
