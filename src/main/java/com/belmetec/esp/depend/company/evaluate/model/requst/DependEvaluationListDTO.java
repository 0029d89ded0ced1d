/*
 * Holds the paging and filter values for the service evaluation list request; a caller fills it
 * through the setters and sends it whole, and both int paging fields stay 0 if never set.
 */
package com.belmetec.esp.depend.company.evaluate.model.requst;

import java.io.Serializable;

/**
 * 服务评价列表查询条件。
 */
public class DependEvaluationListDTO implements Serializable {
    private int pageNo;
    private int pageSize;
    /**
     * Both string filters are null when not set, unlike the int fields, which default to 0.
     */
    private String evaluationStatus;
    private String itemTile;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(String evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public String getItemTile() {
        return itemTile;
    }

    public void setItemTile(String itemTile) {
        this.itemTile = itemTile;
    }
}
