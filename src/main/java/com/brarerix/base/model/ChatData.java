/*
 * Wraps a list of ChatListDataRequest conversation details; the list is null until the setter is
 * called and is returned as stored.
 */
package com.brarerix.base.model;

import java.util.List;

public class ChatData {

    private List<ChatListDataRequest> conversationDetailList;

    public List<ChatListDataRequest> getConversationDetailList() {
        return conversationDetailList;
    }

    public void setConversationDetailList(List<ChatListDataRequest> conversationDetailList) {
        this.conversationDetailList = conversationDetailList;
    }
}
