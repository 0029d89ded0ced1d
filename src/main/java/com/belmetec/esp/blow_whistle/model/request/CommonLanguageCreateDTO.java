/*
 * Request for a saved phrase that holds its id and its text; only the id has a getter.
 */
package com.belmetec.esp.blow_whistle.model.request;

public class CommonLanguageCreateDTO {
    private String id;
    private String phraseName;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setPhraseName(String phraseName) {
        this.phraseName = phraseName;
    }
}
