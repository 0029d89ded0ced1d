/*
 * Request that names, by firmId, the firm to delete.
 */
package com.brarerix.common.model.request.firm;

public class FirmDeleteDTO {

    private String firmId;

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }
}
