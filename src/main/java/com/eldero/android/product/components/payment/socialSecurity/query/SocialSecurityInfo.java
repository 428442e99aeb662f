package com.eldero.android.product.components.payment.socialSecurity.query;

import java.io.Serializable;

/**
 * 社保实体
 *
 */
public class SocialSecurityInfo implements Serializable {
    /**
     * Serializable so ResultHandler can pass it to SocialSecurityResult as the "shebaoEntity"
     * extra. Every field is the raw string from the server; keys that are missing or null in the
     * JSON leave the field null.
     */
    private String from; // 来源
    private String name; // 姓名
    private String laborNumber; // 个人编号
    private String number; // 身份证
    private String unit; // 单位
    private String state; // 参保状态
    private String endowment; // 养老金
    private String medical; // 医疗保险
    private String unemployment; // 失业
    private String injury; // 工伤
    private String birth; // 生育
    /**
     * Prefix of every payment line built in SocialSecurityResult.bindData.
     */
    private String month;//月份

    /**
     * @return the month
     */
    public String getMonth() {
        return month;
    }

    /**
     * @param month the month to set
     */
    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * @return the from
     */
    public String getFrom() {
        return from;
    }

    /**
     * @param from the from to set
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the laborNumber
     */
    public String getLaborNumber() {
        // These accessors read and write laborNumber, which the parser fills from the
        // "labornumber" key.
        return laborNumber;
    }

    /**
     * @param laborNumber the laborNumber to set
     */
    public void setLaborNumber(String laborNumber) {
        this.laborNumber = laborNumber;
    }

    /**
     * @return the idNumber
     */
    public String getIdNumber() {
        // These accessors read and write number, which the parser fills from the "number"
        // key.
        return number;
    }

    /**
     * @param idNumber the idNumber to set
     */
    public void setIdNumber(String idNumber) {
        this.number = idNumber;
    }

    /**
     * @return the unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * @param unit the unit to set
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * @return the state
     */
    public String getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @return the endowment
     */
    public String getEndowment() {
        return endowment;
    }

    /**
     * @param endowment the endowment to set
     */
    public void setEndowment(String endowment) {
        this.endowment = endowment;
    }

    /**
     * @return the medical
     */
    public String getMedical() {
        return medical;
    }

    /**
     * @param medical the medical to set
     */
    public void setMedical(String medical) {
        this.medical = medical;
    }

    /**
     * @return the unemployment
     */
    public String getUnemployment() {
        return unemployment;
    }

    /**
     * @param unemployment the unemployment to set
     */
    public void setUnemployment(String unemployment) {
        this.unemployment = unemployment;
    }

    /**
     * @return the injury
     */
    public String getInjury() {
        return injury;
    }

    /**
     * @param injury the injury to set
     */
    public void setInjury(String injury) {
        this.injury = injury;
    }

    /**
     * @return the birth
     */
    public String getBirth() {
        return birth;
    }

    /**
     * @param birth the birth to set
     */
    public void setBirth(String birth) {
        this.birth = birth;
    }

    @Override
    public String toString() {
        // Only the four identity fields are included; payment amounts and month are left out.
        return "from-->" + getFrom() + ",name-->" + getName() + ",cardId-->"
                + getLaborNumber() + ",identifyId" + getIdNumber();
    }

}
