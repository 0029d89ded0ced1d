/*
 * Runs a keyword search through the Rong IM client and passes its result back to the view. The
 * count is fixed at 200 and the time argument is passed through unchanged. On success the list
 * goes to setSearchResult as is, since filtering happens in the view; on error only a toast is
 * shown and setSearchResult is not called.
 */
package com.brarerix.oa.chat.activity.chatrecord;

import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class ChatRecordPresenter extends BasePresenterImpl<ChatRecordContract.View> implements ChatRecordContract.Presenter {

    @Override
    public void getSearchRecord(Conversation.ConversationType type, String sendId, String searchContent, long time) {
        RongIMClient.getInstance().searchMessages(type, sendId, searchContent, 200, time,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        mView.setSearchResult(list);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        ToastUtils.show(mView.getContext().getString(R.string.oa_search_error));
                    }
                });
    }
}
