package com.brarerix.crm.model.result.consumer_manage;

/**
 * The state of a customer company check; status 2 means it was found.
 */
public class FirmResultVO {

    private int status;

    public int getStatus() {
        return status;
    }
}
