/*
 * Names which opportunity to delete by its id, together with the customer id it belongs under,
 * both as nullable Strings with plain accessors.
 */
package com.brarerix.crm.chance.model.request;

public class ChanceDeleteRequest {
    /**
     * 商机id
     */
    private String chanceId;
    /**
     * 客户id
     */
    private String customerId;

    public String getChanceId() {
        return chanceId;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
