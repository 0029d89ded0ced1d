/*
 * Pairs the read-status screen with its presenter: the view asks for a group's member page and
 * gets the result back through a success callback.
 */
package com.brarerix.oa.chat.activity.look_group_read_person_list;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.AllGroupMember;
import com.brarerix.oa.model.result.GroupMemberPageVO;

public class LookGroupReadPersonListContract {

    interface Presenter extends BasePresenter<View> {
        void requestGroupMemberList(AllGroupMember allGroupMember);
    }

    /**
     * The page passed to requestGroupMemberListSuccess may be null, and the activity checks for
     * that.
     */
    interface View extends BaseView {
        void requestGroupMemberListSuccess(GroupMemberPageVO pageVO);
    }
}
