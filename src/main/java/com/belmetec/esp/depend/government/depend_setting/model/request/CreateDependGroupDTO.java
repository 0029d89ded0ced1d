/*
 * Request body for creating a pairing arrangement: the company and user id lists, project ids, a
 * date span, a remark, a message and a push flag. Lists and strings are null until set, and push
 * is false unless set.
 */
package com.belmetec.esp.depend.government.depend_setting.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 新建包联设置。
 */
public class CreateDependGroupDTO implements Serializable {
    /**
     * The setters keep the caller's lists as given, so changes to those lists afterward change
     * what this object holds.
     */
    private List<String> companyIds;
    private List<String> userIds;
    /**
     * Unlike companyIds and userIds, this is a single String, not a list.
     */
    private String projectIds;
    private String startDate;
    private String endDate;
    private String remark;
    private String msg;
    /**
     * A primitive boolean, so it is false when never set.
     */
    private boolean push;

    public List<String> getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(List<String> companyIds) {
        this.companyIds = companyIds;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public String getProjectIds() {
        return projectIds;
    }

    public void setProjectIds(String projectIds) {
        this.projectIds = projectIds;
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
