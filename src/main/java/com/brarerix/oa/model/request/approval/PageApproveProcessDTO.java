/*
 * Holds a process-name filter and paging. pageNo starts at 1, and pageSize stays 10 because it has
 * no setter.
 */
package com.brarerix.oa.model.request.approval;

import java.io.Serializable;

/**
 * des：分页查询审批流程
 */
public class PageApproveProcessDTO implements Serializable {
    private String processName;
    private int pageNo = 1;
    private int pageSize = 10;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
