/*
 * Describes one employee's fixed salary record: user id, name, department, avatar, effective time,
 * remark, employment status and a list of SalaryDetailBean entries, all exposed through getters
 * only.
 */
package com.brarerix.hrm.salary.model.result;

import com.brarerix.hrm.salary.model.SalaryDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定薪资列表
 */
public class SalaryFixedDataVO {
    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户别称
     */
    private String userName;

    /**
     * 选中成员所属部门
     */
    private String departmentNameMaster;

    /**
     * 头像
     */
    private String userHeadUrl;

    /**
     * 生效时间
     */
    private String effectiveTime;

    /**
     * 描述
     */
    private String remark;

    /**
     * 任职状态(1在职2已调岗3已离职4入学中5待离职)
     */
    private int employeeStatus;

    /**
     * Starts as an empty list with no setter, so entries go in through the list that
     * getFieldAndValueList returns.
     */
    private List<SalaryDetailBean> fieldAndValueList = new ArrayList<>();

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Reads 0 when unset, which lies outside the documented codes 1 to 5.
     */
    public int getEmployeeStatus() {
        return employeeStatus;
    }

    public List<SalaryDetailBean> getFieldAndValueList() {
        return fieldAndValueList;
    }
}
