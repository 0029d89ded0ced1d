/*
 * One organization row holding its id, name and item count, with the count kept as text. It has no
 * setters, so it is filled only by deserialization or reflection.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import java.io.Serializable;

public class ItemOrgStaticVO implements Serializable {

    private String orgId;
    private String orgName;
    private String itemNumber;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getItemNumber() {
        return itemNumber;
    }
}
