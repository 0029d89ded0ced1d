/*
 * Holds one page of PositiveDetailData entries with a total count and a page count; no setters
 * exist, so the fields hold 0 and null unless assigned from outside these methods.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 待转正员工的一页
 */
public class StaffPositiveVO {

    private int totalCount;
    private int totalPages;
    private List<PositiveDetailData> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<PositiveDetailData> getList() {
        return list;
    }
}
