/*
 * Holds a list of business ID strings that is set through a setter and has no getter.
 */
package com.brarerix.pes.model.request;

import java.util.List;

public class MonitorDeleteDTO {
    private List<String> businessIdList;

    public void setBusinessIdList(List<String> businessIdList) {
        this.businessIdList = businessIdList;
    }
}
