/*
 * Holds a clock-history query: the caller supplies ymd and searchDate, and the constructor copies
 * the company and user ids from SharedUtils as they are stored at that moment.
 */
package com.brarerix.oa.attendance.clockin.model.request;

import com.brarerix.base.utils.SharedUtils;

import java.io.Serializable;

public class ClockHistoryRequest implements Serializable{

    /**
     * 公司ID
     */
    private String companyId;
    /**
     * 员工ID
     */
    private String employeeId;

    /**
     * 手机获取的时间
     */
    private String ymd;
    /**
     * 查询时间
     */
    private String searchDate;

    public ClockHistoryRequest(String ymd, String searchDate) {
        this.ymd = ymd;
        this.searchDate = searchDate;
        this.companyId = SharedUtils.getCompanyId();
        this.employeeId = SharedUtils.getUserId();
    }
}
