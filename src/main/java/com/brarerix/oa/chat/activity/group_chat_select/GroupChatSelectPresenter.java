/*
 * Posts the selected member and department ids to add them to an existing group while a progress
 * indicator shows, then calls the view on success.
 */
package com.brarerix.oa.chat.activity.group_chat_select;

import com.brarerix.base.network.HttpClient;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.AddGroupMember;

public class GroupChatSelectPresenter extends BasePresenterImpl<GroupChatSelectContract.View> implements GroupChatSelectContract.Presenter {
    @Override
    public void addMemberToGroup(AddGroupMember param) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, baseResponse) -> mView.addMemberToGroupSuccess())
                .url("https://im-api.example/api-im/api/im/group/addGroupMember")
                .showProgress(mView.getContext())
                .post(param);
    }
}
