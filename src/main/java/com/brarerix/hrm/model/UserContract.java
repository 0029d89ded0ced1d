/*
 * Holds one member's contract terms as serializable fields with plain getters and setters; dates
 * are strings, type codes are Integers, and no method relates one field to another.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

public class UserContract implements Serializable {

    /**
     * 签约公司
     */
    private String contractCompany;
    /**
     * 合同期限类型 1不固定期限  2固定期限
     */
    private Integer contractDeadlineType;
    /**
     * 合同类型
     */
    private Integer contractType;
    /**
     * 续签次数
     */
    private String renewNumber;
    /**
     * 合同结束时间
     */
    private String contractEndTime;
    /**
     * 合同开始时间
     */
    private String contractStartTime;



    public String getContractCompany() {
        return contractCompany;
    }

    public Integer getContractDeadlineType() {
        return contractDeadlineType;
    }

    public Integer getContractType() {
        return contractType;
    }

    public String getRenewNumber() {
        return renewNumber;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    public void setContractCompany(String contractCompany) {
        this.contractCompany = contractCompany;
    }

    /**
     * Any Integer is stored unchanged, including null or values other than 1 and 2.
     */
    public void setContractDeadlineType(Integer contractDeadlineType) {
        this.contractDeadlineType = contractDeadlineType;
    }

    public void setContractType(Integer contractType) {
        this.contractType = contractType;
    }

    /**
     * The renewal count is text, so arithmetic on it needs parsing first, and a non-numeric value
     * is accepted here.
     */
    public void setRenewNumber(String renewNumber) {
        this.renewNumber = renewNumber;
    }

    /**
     * No check keeps the end time after contractStartTime or clears it for the open-ended type.
     */
    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public void setContractStartTime(String contractStartTime) {
        this.contractStartTime = contractStartTime;
    }
}
