/*
 * Contracts for the group-call member picker: the presenter loads the members of a group,
 * optionally filtered by name, and the view receives the loaded list.
 */
package com.brarerix.oa.chat.activity.selectgroupmembercall;

import com.brarerix.communicate.GroupMemberInfo;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectGroupMemberCallContract {

    interface Presenter extends BasePresenter<View> {
        void getAllGroupMember(String groupId, String memberName);
    }

    interface View extends BaseView {
        void getGroupMemberSuccess(List<GroupMemberInfo> list);
    }
}
