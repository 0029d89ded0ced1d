/*
 * Holds a clock-rule query: the caller gives userPhoneDate and searchDate, and the company and
 * user ids are read from SharedUtils during construction.
 */
package com.brarerix.oa.attendance.clockin.model.request;

import com.brarerix.base.utils.SharedUtils;

import java.io.Serializable;

public class ClockRuleRequest implements Serializable{

    /**
     * 公司ID
     */
    private String companyId;
    /**
     * 员工ID
     */
    private String employeeId;

    /**
     * 手机日期
     */
    private String userPhoneDate;
    /**
     * 查询日期
     */
    private String searchDate;

    public ClockRuleRequest(String userPhoneDate, String searchDate) {
        this.userPhoneDate = userPhoneDate;
        this.searchDate = searchDate;
        this.companyId = SharedUtils.getCompanyId();
        this.employeeId = SharedUtils.getUserId();
    }
}
