/*
 * Request that carries only the id of the firm whose collection is cancelled.
 */
package com.brarerix.common.model.request.firm;

public class FirmCancelCollectDTO {

    private String firmId;

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }
}
