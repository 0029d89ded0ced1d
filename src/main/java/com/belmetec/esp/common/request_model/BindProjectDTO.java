/*
 * Holds the parameters of a project-binding request: the creator, the worker and team id lists,
 * the project ids, a date range, a list of valid time periods, a push flag, a message and a
 * remark. Only setters are defined, so callers fill it and no method reads the values back.
 */
package com.belmetec.esp.common.request_model;

import java.util.List;

/**
 * 绑定项目
 *
 */
public class BindProjectDTO {

    /**
     * 创建人ID
     */
    private Long createBy;
    /**
     * 工人ID集合
     */
    private List<Long> userIds;
    /**
     * 队伍ID集合
     */
    private List<Long> companyIds;
    /**
     * 项目ID集合
     */
    private String projectIds;
    /**
     * 开始日期
     */
    private String startDate;
    /**
     * 结束日期
     */
    private String endDate;
    /**
     * 有效时间段
     */
    private List<String> dependTime;
    /**
     * 是否推送消息：true,false
     */
    private boolean push;
    /**
     * 提示信息
     */
    private String msg;
    /**
     * 备注信息
     */
    private String remark;

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public void setCompanyIds(List<Long> companyIds) {
        this.companyIds = companyIds;
    }

    /**
     * Unlike the worker and team ids, which are List<Long>, the project ids are carried in one
     * String.
     */
    public void setProjectIds(String projectIds) {
        this.projectIds = projectIds;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setDependTime(List<String> dependTime) {
        this.dependTime = dependTime;
    }

    /**
     * push is a primitive, so it is false when never set, while every other field stays null.
     */
    public void setPush(boolean push) {
        this.push = push;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
