/*
 * Describes one salary run for display: its id, month, name, permission group id and group bean,
 * the count of people not yet calculated, and the user list; getters only.
 */
package com.brarerix.hrm.salary.model.result;

import com.brarerix.hrm.salary.model.SalaryGroupBean;
import com.brarerix.hrm.salary.model.SalaryPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 薪资详情
 */
public class SalaryDetailVO {

    /**
     * 权限组信息
     */
    private SalaryGroupBean salaryGroup;

    /**
     * 未计算薪资人数
     */
    private int notCalSalaryNum;

    /**
     * 用户数据
     */
    private List<SalaryPersonBean> userList = new ArrayList<>();

    /**
     * 基本薪资id
     */
    private String id;

    /**
     * 计算月份
     */
    private String calMonth;

    /**
     * 发薪名称
     */
    private String salaryName;

    /**
     * 权限组id
     */
    private String salaryGroupId;

    public String getId() {
        return id;
    }

    public String getCalMonth() {
        return calMonth;
    }

    public String getSalaryName() {
        return salaryName;
    }

    /**
     * The group id is held here and again inside salaryGroup, so the two values are read
     * separately.
     */
    public String getSalaryGroupId() {
        return salaryGroupId;
    }

    public int getNotCalSalaryNum() {
        return notCalSalaryNum;
    }

    public SalaryGroupBean getSalaryGroup() {
        return salaryGroup;
    }

    /**
     * Starts as an empty list and has no setter.
     */
    public List<SalaryPersonBean> getUserList() {
        return userList;
    }
}
