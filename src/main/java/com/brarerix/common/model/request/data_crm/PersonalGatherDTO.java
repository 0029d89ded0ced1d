/*
 * Query for a per-person customer data summary: an int type and scope, an optional year and month,
 * a list of Long user ids and paging. year and month are boxed Integers, so they stay null when
 * not set, while type, scope and the paging ints default to 0.
 */
package com.brarerix.common.model.request.data_crm;

import java.util.List;

/**
 * 客户数据个人汇总的查询条件。
 */
public class PersonalGatherDTO {
    private int type;
    private Integer year;
    private Integer month;
    private int scope;
    private List<Long> userIdArray;
    private int pageNum;
    private int pageSize;

    public void setType(int type) {
        this.type = type;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setUserIdArray(List<Long> userIdArray) {
        this.userIdArray = userIdArray;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
