/*
 * Holds the one value that the sort-list request passes to its GET call.
 */
package com.belmetec.esp.policy.model;

public class EspSortListDTO {

    private String type2; // 查询类型

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getType2() {
        return type2;
    }
}
