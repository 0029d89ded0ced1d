/*
 * Adds a salary draft's fields to those inherited from BaseDraftVO: the month, name and ids of a
 * salary run, a count, a total amount and a list of SalaryDetailChild rows. Only the list, the
 * count and the total have setters, so the remaining fields are read-only through this class.
 */
package com.brarerix.oa.model.result.approval;

import com.brarerix.oa.model.SalaryDetailChild;

import java.util.List;

public class DraftSalaryVO extends BaseDraftVO {

    private String salaryMonth;
    private String salaryName;
    private String salaryId;
    private String salaryGroupId;
    /**
     * A primitive int, so it reads 0 when never set, while the total amount beside it is kept as
     * text and is not computed here from the detail list.
     */
    private int salaryTotalNum;
    private String salaryTotalAmount;
    private List<SalaryDetailChild> salaryDetailList;

    public List<SalaryDetailChild> getSalaryDetailList() {
        return salaryDetailList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setSalaryDetailList(List<SalaryDetailChild> salaryDetailList) {
        this.salaryDetailList = salaryDetailList;
    }

    public String getSalaryMonth() {
        return salaryMonth;
    }

    public String getSalaryName() {
        return salaryName;
    }

    public String getSalaryId() {
        return salaryId;
    }

    public String getSalaryGroupId() {
        return salaryGroupId;
    }

    public int getSalaryTotalNum() {
        return salaryTotalNum;
    }

    public void setSalaryTotalNum(int salaryTotalNum) {
        this.salaryTotalNum = salaryTotalNum;
    }

    public String getSalaryTotalAmount() {
        return salaryTotalAmount;
    }

    public void setSalaryTotalAmount(String salaryTotalAmount) {
        this.salaryTotalAmount = salaryTotalAmount;
    }
}
