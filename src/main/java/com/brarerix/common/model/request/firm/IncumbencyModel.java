/*
 * Serializable detail for employment certification. It holds one enterprise proof string that its
 * comment marks as required, though no check in this class enforces that.
 */
package com.brarerix.common.model.request.firm;

import java.io.Serializable;

public class IncumbencyModel implements Serializable {

    /**
     * enterpriseProve : string 必传
     */
    private String enterpriseProve;

    public String getEnterpriseProve() {
        return enterpriseProve;
    }

    public void setEnterpriseProve(String enterpriseProve) {
        this.enterpriseProve = enterpriseProve;
    }
}
