/*
 * Request that carries one list of user phrase ids, stored as the reference given.
 */
package com.belmetec.esp.blow_whistle.model.request;

import java.util.List;

public class CommonLanguageSortDTO {
    private List<String> userPhraseIdList;

    public void setUserPhraseIdList(List<String> userPhraseIdList) {
        this.userPhraseIdList = userPhraseIdList;
    }
}
