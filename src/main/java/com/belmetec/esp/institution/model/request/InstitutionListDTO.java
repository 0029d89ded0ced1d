/*
 * Holds a paged query for the group list, made of the current page number, the page size and a
 * group-name filter, built from JSON by objectFromData or through setters.
 */
package com.belmetec.esp.institution.model.request;

import com.google.gson.Gson;

public class InstitutionListDTO {

    /**
     * When the JSON omits them, the int fields default to 0.
     */
    private int current;
    private String groupName;
    private int size;

    public static InstitutionListDTO objectFromData(String str) {

        return new Gson().fromJson(str, InstitutionListDTO.class);
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
