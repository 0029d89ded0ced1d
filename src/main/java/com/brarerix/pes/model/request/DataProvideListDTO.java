package com.brarerix.pes.model.request;

/**
 * 报表发布查询记录列表: type "1" all and "2" mine, an optional user name filter, and the page.
 */
public class DataProvideListDTO {
    private String type;
    /**
     * Null when no name filter is sent.
     */
    private String userName;
    private int page;
    private int pageSize;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
