/*
 * Declares the two sides of the chat record search: the presenter runs a keyword search in one
 * conversation, and the view receives the raw matching messages.
 */
package com.brarerix.oa.chat.activity.chatrecord;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class ChatRecordContract {
    interface View extends BaseView {

        void setSearchResult(List<Message> list);
    }

    interface Presenter extends BasePresenter<View> {

        void getSearchRecord(Conversation.ConversationType type, String sendId, String searchContent, long time);
    }
}
