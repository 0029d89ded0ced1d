/*
 * Holds a seasName and an int type, both set-only; type reads 0 until set.
 */
package com.brarerix.crm.model.request.public_sea;

public class PublicSeaListDTO {

    private String seasName;
    private int type;

    public void setSeasName(String seasName) {
        this.seasName = seasName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
