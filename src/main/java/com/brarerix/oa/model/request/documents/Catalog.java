/*
 * Folder and file listing query for one department, parent id and page, set through setters only.
 */
package com.brarerix.oa.model.request.documents;

/**
 * 查询目录下的文件夹和文件（分页），name 为搜索关键字
 */
public class Catalog {
    /**
     * deptId is a primitive long, so an unset value is 0 rather than null.
     */
    private long deptId;
    private String pid;
    private String name;
    private int page;
    private int pageSize;

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
