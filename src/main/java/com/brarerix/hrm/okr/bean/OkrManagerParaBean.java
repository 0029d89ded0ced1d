/*
 * Mutable holder for paging and filter values. The fields are boxed, so any value left unset reads
 * back as null. Three constructors fill different subsets of the fields, and the setters can
 * change any field afterwards.
 */
package com.brarerix.hrm.okr.bean;

public class OkrManagerParaBean {

    private Integer pageNo;
    private Integer pageSize;
    private Long cycleId;
    private Integer objectiveClassifyId;
    private Long objectiveId;

    public OkrManagerParaBean() {
    }

    /**
     * Sets only the paging values and objectiveId, leaving cycleId and objectiveClassifyId null. A
     * call such as new OkrManagerParaBean(1, 10, 5L) resolves here through boxing, since this is
     * the only three-argument constructor.
     */
    public OkrManagerParaBean(Integer pageNo, Integer pageSize, Long id) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.objectiveId = id;
    }

    /**
     * The primitive pageNo, pageSize and cycleId are boxed on assignment, so they are never null
     * here; objectiveId stays null.
     */
    public OkrManagerParaBean(int pageNo, int pageSize, long cycleId, Integer objectiveClassifyId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.cycleId = cycleId;
        this.objectiveClassifyId = objectiveClassifyId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getCycleId() {
        return cycleId;
    }

    public void setCycleId(Long cycleId) {
        this.cycleId = cycleId;
    }

    public Integer getObjectiveClassifyId() {
        return objectiveClassifyId;
    }

    public void setObjectiveClassifyId(Integer objectiveClassifyId) {
        this.objectiveClassifyId = objectiveClassifyId;
    }

    public Long getObjectiveId() {
        return objectiveId;
    }

    public void setObjectiveId(Long objectiveId) {
        this.objectiveId = objectiveId;
    }
}
