/*
 * Read-only reply for the user's created company account. firmId is a boxed Long, so it is null
 * when absent, and status is an int code whose values are not defined here.
 */
package com.brarerix.common.firm.firm_result.bean;

/**
 * 我创建的公司号及其审核状态。
 */
public class FirmResultBean {
    private Long firmId;
    private int status;

    public Long getFirmId() {
        return firmId;
    }

    public int getStatus() {
        return status;
    }
}
