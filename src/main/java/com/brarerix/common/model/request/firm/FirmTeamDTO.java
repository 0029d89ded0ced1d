/*
 * Request that carries a single firm id; its setter stores it unchecked.
 */
package com.brarerix.common.model.request.firm;

public class FirmTeamDTO {

    private String firmId;

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }
}
