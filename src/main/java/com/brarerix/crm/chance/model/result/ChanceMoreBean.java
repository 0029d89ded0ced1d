package com.brarerix.crm.chance.model.result;

/**
 * One entry of a chance's "more information" list: the business it counts (businessCode) and how
 * many records it has.
 */
public class ChanceMoreBean {

    private String chanceId;
    private String businessCode;
    private String businessDesc;
    private int total;

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public int getTotal() {
        return total;
    }
}
