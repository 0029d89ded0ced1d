/*
 * Carries one type string, written only through its setter; the class has no getter.
 */
package com.belmetec.esp.common.services_commissioner.total;

public class DataListDTO {

    private String type2;

    public void setType2(String type2) {
        this.type2 = type2;
    }
}
