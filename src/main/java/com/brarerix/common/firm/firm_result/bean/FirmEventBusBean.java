/*
 * Mutable holder that pairs an int status with a long firm id, with a getter and setter for each
 * and a readable toString. The no-arg constructor leaves both fields at zero until the setters are
 * called.
 */
package com.brarerix.common.firm.firm_result.bean;

public class FirmEventBusBean {

    private int status;
    private long firmId;

    public FirmEventBusBean() {
    }

    public FirmEventBusBean(int status, long firmId) {
        this.status = status;
        this.firmId = firmId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getFirmId() {
        return firmId;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    @Override
    public String toString() {
        return "FirmEventBusBean{" +
                "status=" + status +
                ", firmId=" + firmId +
                '}';
    }
}
