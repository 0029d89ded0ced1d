/*
 * Holds a seasId string and an Integer seasType, both set-only; seasType stays null unless set.
 */
package com.brarerix.crm.model.request.public_sea;

public class PublicSeaRuleDTO {

    private String seasId;
    private Integer seasType;//当公海ID为0的时候为客户池时传这个

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }

    public void setSeasType(Integer seasType) {
        this.seasType = seasType;
    }

}
