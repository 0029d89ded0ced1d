/*
 * Asks for the folder tree a document could be moved into, scoped by company, department and
 * parent id, all held as strings.
 */
package com.brarerix.oa.model.request.documents;

/**
 * 查询可移动到的目录树
 */
public class QueryRemovableCatalog {
    private String companyId;
    private String deptId;
    private String pid;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
