/*
 * Serializable request for the calendar of one month, tied to the current company and employee.
 */
package com.brarerix.oa.model.request;

import com.brarerix.base.utils.SharedUtils;

import java.io.Serializable;

public class HolidayRequest implements Serializable {
    private static final long serialVersionUID = -3268552608304717724L;
    /**
     * 要获取日历的月份
     */
    private String ymd;

    /**
     * 公司ID
     */
    private String companyId;

    /**
     * 员工id
     */
    private String employeeId;


    /**
     * Reads companyId and employeeId from SharedUtils once, at construction, so the request keeps
     * whatever values SharedUtils returns at that moment.
     */
    public HolidayRequest(String ymd) {
        this.ymd = ymd;
        this.companyId = SharedUtils.getCompanyId();
        this.employeeId = SharedUtils.getUserId();
    }
}
