/*
 * Carries a contract id and a Long end time, both write-only through setters.
 */
package com.brarerix.hrm.model;

public class TerminateContractDTO {


    /**
     * 合同ID
     */
    private String id;

    private Long contractEndTime;

    public void setContractEndTime(Long contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
