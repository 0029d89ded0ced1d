/*
 * Adds to the shared matter fields two CrossTeamUserBean lists, receiveList and recipientsList,
 * each set separately so the two groups of people can differ.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.belmetec.esp.blow_whistle.model.CrossTeamUserBean;

import java.util.List;

public class MatterExpediteDTO extends BaseMatterDTO {
    private List<CrossTeamUserBean> receiveList;
    private List<CrossTeamUserBean> recipientsList;

    public void setReceiveList(List<CrossTeamUserBean> receiveList) {
        this.receiveList = receiveList;
    }

    public void setRecipientsList(List<CrossTeamUserBean> recipientsList) {
        this.recipientsList = recipientsList;
    }
}
