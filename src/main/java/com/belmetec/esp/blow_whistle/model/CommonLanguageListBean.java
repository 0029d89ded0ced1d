/*
 * Read-only holder of four strings exposed through getters; with no setters or constructor, each
 * field stays null unless written reflectively.
 */
package com.belmetec.esp.blow_whistle.model;

public class CommonLanguageListBean {


    private String id;
    private String phraseName;
    private String phraseOrder;
    private String userId;


    public String getId() {
        return id;
    }

    public String getPhraseName() {
        return phraseName;
    }

    public String getPhraseOrder() {
        return phraseOrder;
    }

    public String getUserId() {
        return userId;
    }



}
