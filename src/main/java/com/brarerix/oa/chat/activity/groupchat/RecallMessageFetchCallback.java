/*
 * Adapts a message lookup by the IM client to the activity. On success it hands the fetched
 * message and the stored list position to GroupChatActivity.recallMessage.
 */
package com.brarerix.oa.chat.activity.groupchat;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

final class RecallMessageFetchCallback extends RongIMClient.ResultCallback<Message> {
    private final GroupChatActivity activity;
    private final int position;

    RecallMessageFetchCallback(GroupChatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Message message) {
        this.activity.recallMessage(message, this.position);
    }

    /**
     * Errors are dropped, so a failed lookup leaves the row unchanged.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
