/*
 * Holds a page of SalaryPersonBean rows together with three size counters: total, totalCount and
 * totalPages.
 */
package com.brarerix.hrm.salary.model.result;

import com.brarerix.hrm.salary.model.SalaryPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 薪资详情
 */
public class SalaryDataListVO {
    /**
     * Only total has a setter; totalCount and totalPages have only getters, and all three int
     * counters start at 0.
     */
    private int total;
    private List<SalaryPersonBean> list = new ArrayList<>();
    private int totalCount;
    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SalaryPersonBean> getList() {
        return list;
    }

    public void setList(List<SalaryPersonBean> list) {
        this.list = list;
    }
}
