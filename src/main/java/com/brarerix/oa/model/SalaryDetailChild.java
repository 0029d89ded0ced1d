/*
 * Serializable salary line item: an amount, a group id, an item id, a name and an int count, each
 * with a plain setter and getter.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

public class SalaryDetailChild implements Serializable{

    /**
     * The amount is a String, so no numeric parsing or rounding happens here; callers must convert
     * it before doing arithmetic.
     */
    private String salaryAmount;
    private String salaryGroupId;
    private String salaryId;
    private String salaryName;
    /**
     * Primitive int that reads 0 until set.
     */
    private int salaryNum;

    public void setSalaryAmount(String salaryAmount) {
        this.salaryAmount = salaryAmount;
    }

    public void setSalaryGroupId(String salaryGroupId) {
        this.salaryGroupId = salaryGroupId;
    }

    public void setSalaryId(String salaryId) {
        this.salaryId = salaryId;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }

    public void setSalaryNum(int salaryNum) {
        this.salaryNum = salaryNum;
    }

    public String getSalaryAmount() {
        return salaryAmount;
    }

    public String getSalaryGroupId() {
        return salaryGroupId;
    }

    public String getSalaryId() {
        return salaryId;
    }

    public String getSalaryName() {
        return salaryName;
    }

    public int getSalaryNum() {
        return salaryNum;
    }
}
