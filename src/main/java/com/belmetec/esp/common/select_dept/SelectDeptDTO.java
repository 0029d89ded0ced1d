/*
 * Request body for the department list. The activity fills the enterprise id, search keyword, type
 * and paging through the setters and passes the object to the presenter's post call.
 */
package com.belmetec.esp.common.select_dept;

public class SelectDeptDTO {
    private String enterpriseId;
    private String keyword;
    private Integer undertakeType;
    /**
     * Page numbers start at 1, matching the activity's counter.
     */
    private int pageNo;
    private int pageSize;

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUndertakeType(Integer undertakeType) {
        this.undertakeType = undertakeType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
