/*
 * Serializable holder for one fund account summary that PublicFundsEntityParser fills from the
 * response's top-level keys. PublicFundsSearchHandler passes it to the next screen in a Bundle
 * under "fundsEntity", which needs Serializable. Every field is a String and stays null when its
 * key is missing or JSON null.
 */
package com.eldero.android.product.components.payment.publicFunds.data;

import java.io.Serializable;

public class PublicFundsEntity implements Serializable {
    private String from;
    private String name;
    private String number;
    private String accumulation;
    /**
     * Filled from the lowercase key accumulationid.
     */
    private String accumulationId;
    private String loan;
    /**
     * Filled from the lowercase key loanid.
     */
    private String loanId;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAccumulation() {
        return accumulation;
    }

    public void setAccumulation(String accumulation) {
        this.accumulation = accumulation;
    }

    public String getAccumulationId() {
        return accumulationId;
    }

    public void setAccumulationId(String accumulationId) {
        this.accumulationId = accumulationId;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }
}
