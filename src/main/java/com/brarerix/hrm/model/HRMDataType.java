/*
 * Pairs a data code with a data name, both exposed through getters only.
 */
package com.brarerix.hrm.model;

public class HRMDataType {
    private String dataCode;
    private String dataName;

    public String getDataCode() {
        return dataCode;
    }

    public String getDataName() {
        return dataName;
    }
}
