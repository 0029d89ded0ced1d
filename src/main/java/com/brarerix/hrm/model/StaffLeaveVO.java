/*
 * Holds one page of LeaveDetailData entries with a total count and a page count; with getters
 * only, the fields keep 0 and null unless set from outside these methods.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 待离职员工的一页
 */
public class StaffLeaveVO {

    private int totalCount;
    private int totalPages;
    private List<LeaveDetailData> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<LeaveDetailData> getList() {
        return list;
    }
}
