/*
 * Holds one page of EmployDetailData entries with a total count and a page count; only getters
 * exist, so the fields stay 0 and null unless set from outside these methods.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 待入职员工的一页
 */
public class StaffActionVONew {

    private int totalCount;
    private int totalPages;
    private List<EmployDetailData> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<EmployDetailData> getList() {
        return list;
    }
}
