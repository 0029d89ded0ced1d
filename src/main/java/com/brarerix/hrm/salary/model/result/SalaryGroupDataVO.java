/*
 * Holds one page of SalaryGroupBean rows and the total page count; the list starts empty and
 * neither field has a setter.
 */
package com.brarerix.hrm.salary.model.result;

import com.brarerix.hrm.salary.model.SalaryGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 薪资权限组数据
 */
public class SalaryGroupDataVO {
    private int totalPages;
    private List<SalaryGroupBean> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<SalaryGroupBean> getList() {
        return list;
    }
}
