package com.brarerix.common.ai_report.ai_report_custom.create;

import java.util.List;

/**
 * Request body for customReport. Every value is a string code listed in the field docs, for
 * example "department" or "month". The meaning of the IDs in dataScope depends on dataScopeType:
 * user IDs for "person" and "member", team IDs for "department". startDate and endDate are
 * required only when dateType is "cusotomize", spelled exactly as here. Empty module lists are
 * passed through unchanged.
 */
public class CustomReportDTO {

    /**
     * 数据范围数据来源 person 个人 department 团队 member 成员
     */
    private String dataScopeType;

    /**
     * 数据范围 dataScopeType=person、member 时，传用户Id列表； dataScopeType=department 时，传团队Id列表
     */
    private List<String> dataScope;

    /**
     * 日期选择项 day 今日, week 本周, month 本月, recently 近30天，cusotomize 自定义时间段
     */
    private String dateType;

    /**
     * 起始日期 dateType=cusotomize 日期范围必填
     */
    private String startDate;

    /**
     * 截止日期 dateType=cusotomize 日期范围必填
     */
    private String endDate;

    /**
     * 选中的OA模块 activity 审批 diary 日志 workPlan 工作计划 feedback 心得汇报 vote 投票
     */
    private List<String> oaModules;

    /**
     * 选中的CRM模块 customer 客户 contacts 联系人 business 商机 contract 合同 receivables 回款
     */
    private List<String> crmModules;

    /**
     * 选中的HRM模块 hdApprove 人事审批 attendance 考勤 pay 薪酬 check 考核 recruit 招聘 staff 员工
     */
    private List<String> hrmModules;

    public String getDataScopeType() {
        return dataScopeType;
    }

    public void setDataScopeType(String dataScopeType) {
        this.dataScopeType = dataScopeType;
    }

    public List<String> getDataScope() {
        return dataScope;
    }

    public void setDataScope(List<String> dataScope) {
        this.dataScope = dataScope;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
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

    public List<String> getOaModules() {
        return oaModules;
    }

    public void setOaModules(List<String> oaModules) {
        this.oaModules = oaModules;
    }

    public List<String> getCrmModules() {
        return crmModules;
    }

    public void setCrmModules(List<String> crmModules) {
        this.crmModules = crmModules;
    }

    public List<String> getHrmModules() {
        return hrmModules;
    }

    public void setHrmModules(List<String> hrmModules) {
        this.hrmModules = hrmModules;
    }
}
