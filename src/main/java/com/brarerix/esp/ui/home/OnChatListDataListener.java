/*
 * Callback reporting whether a chat list load succeeded, along with the resulting list.
 */
package com.brarerix.esp.ui.home;

import com.brarerix.esp.model.message.ChatListDataResult;

import java.util.List;

public interface OnChatListDataListener {
    void Success(boolean isSuccess, List<ChatListDataResult> chatlist);
}
