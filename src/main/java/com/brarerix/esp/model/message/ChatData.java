/*
 * Wraps a list of ChatListDataRequest items that can be read or replaced whole; the list is held
 * by reference.
 */
package com.brarerix.esp.model.message;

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
