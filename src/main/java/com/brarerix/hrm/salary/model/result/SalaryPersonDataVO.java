/*
 * Pairs a list of SalaryPersonBean users with the count of those whose salary is not yet
 * calculated; both fields have setters, and the user list starts empty.
 */
package com.brarerix.hrm.salary.model.result;

import com.brarerix.hrm.salary.model.SalaryPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算通知后查看权限下所用人用户信息
 */
public class SalaryPersonDataVO {

    private int notCalSalaryNum;

    private List<SalaryPersonBean> userList = new ArrayList<>();

    public int getNotCalSalaryNum() {
        return notCalSalaryNum;
    }

    public void setNotCalSalaryNum(int notCalSalaryNum) {
        this.notCalSalaryNum = notCalSalaryNum;
    }

    public List<SalaryPersonBean> getUserList() {
        return userList;
    }

    /**
     * Replaces the list reference rather than copying its entries.
     */
    public void setUserList(List<SalaryPersonBean> userList) {
        this.userList = userList;
    }
}
