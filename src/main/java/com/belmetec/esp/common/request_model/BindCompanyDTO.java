/*
 * Gathers a bind request: lists of company and user ids, the creating user id, a start and end
 * date as strings, a remark, a message and a push flag. The setters store values unchanged, with
 * no check between the two date fields.
 */
package com.belmetec.esp.common.request_model;

import java.io.Serializable;
import java.util.List;

/**
 * 绑定企业：企业、服务专员、时间段和说明。
 */
public class BindCompanyDTO implements Serializable {
    /**
     * The lists are kept by reference and start null. Both hold Long, so compare elements with
     * equals rather than ==, because == only matches cached values from -128 to 127.
     */
    private List<Long> companyIds;
    private List<Long> userIds;
    private Long createBy;
    private String startDate;
    private String endDate;
    private String remark;
    private String msg;
    private boolean push;

    public List<Long> getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(List<Long> companyIds) {
        this.companyIds = companyIds;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }
}
