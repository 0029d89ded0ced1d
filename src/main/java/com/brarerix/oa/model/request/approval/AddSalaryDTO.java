/*
 * Holds a salary request for one month. It has a headcount total, an amount total as text and a
 * list of SalaryDetailChild rows.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.oa.model.SalaryDetailChild;

import java.util.ArrayList;
import java.util.List;

public class AddSalaryDTO extends BaseAddApproveDTO {
    // 薪资月份
    private String salaryMonth;
    // 合计总数
    private int salaryTotalNum;
    // 薪资总额
    private String salaryTotalAmount;
    // 薪资明细
    private List<SalaryDetailChild> salaryDetailList = new ArrayList<>();

    public void setSalaryMonth(String salaryMonth) {
        this.salaryMonth = salaryMonth;
    }

    /**
     * A primitive int, so it reads 0 when unset; it is not counted from salaryDetailList.
     */
    public void setSalaryTotalNum(int salaryTotalNum) {
        this.salaryTotalNum = salaryTotalNum;
    }

    public void setSalaryTotalAmount(String salaryTotalAmount) {
        this.salaryTotalAmount = salaryTotalAmount;
    }

    /**
     * Replaces the empty default list with the caller's reference; passing null makes the field
     * null.
     */
    public void setSalaryDetailList(List<SalaryDetailChild> salaryDetailList) {
        this.salaryDetailList = salaryDetailList;
    }
}
