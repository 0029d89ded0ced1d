/*
 * Write-only request body with a seasId and an int seasType. Being primitive, seasType reads as 0
 * when never set, never as null.
 */
package com.brarerix.crm.thread_pool.model.request;

public class ThreadRuleRequest {
    /**
     *  seasId
     *  seasType
     */

    private String seasId;
    private int seasType;

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }

    public void setSeasType(int seasType) {
        this.seasType = seasType;
    }
}
