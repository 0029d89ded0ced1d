/*
 * Contract for the selector: the presenter posts an AddGroupMember request, and the view hears
 * back only through addMemberToGroupSuccess.
 */
package com.brarerix.oa.chat.activity.group_chat_select;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.AddGroupMember;

public class GroupChatSelectContract {

    interface Presenter extends BasePresenter<View> {
        void addMemberToGroup(AddGroupMember param);
    }

    interface View extends BaseView {
        void addMemberToGroupSuccess();
    }
}
