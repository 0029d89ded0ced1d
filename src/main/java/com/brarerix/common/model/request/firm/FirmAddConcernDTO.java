/*
 * Request that collects or uncollects a firm, chosen by isCollect.
 */
package com.brarerix.common.model.request.firm;

public class FirmAddConcernDTO {

    /**
     * Firm to act on; the setter stores it without checking it.
     */
    private String firmId;
    /**1：收藏；2：取消收藏*/
    private int isCollect;

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

}
