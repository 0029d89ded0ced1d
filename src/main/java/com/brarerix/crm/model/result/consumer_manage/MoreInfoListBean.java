/*
 * Holds one labelled count for a customer: a business code, its description and a total. All four
 * fields have getters and setters.
 */
package com.brarerix.crm.model.result.consumer_manage;

public class MoreInfoListBean {

    /**
     * customerId :
     * businessCode : myProxy
     * businessDesc : 我代理的
     * total : 1123
     */

    private String customerId;
    private String businessCode;
    private String businessDesc;
    /**
     * A primitive int, so an unset total reads as 0 rather than null.
     */
    private int total;

    public String getCustomerId() {
        return customerId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public int getTotal() {
        return total;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
