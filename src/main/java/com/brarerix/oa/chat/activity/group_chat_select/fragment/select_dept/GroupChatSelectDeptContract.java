/*
 * Declares the view and presenter pair for picking departments: the presenter loads data and
 * reports back either the fetched department list or a failure with no detail.
 */
package com.brarerix.oa.chat.activity.group_chat_select.fragment.select_dept;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.GroupChatSelectMemberDTO;
import com.brarerix.oa.model.result.group.GroupChatDeptBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GroupChatSelectDeptContract {

    interface View extends BaseView {
        void requestDataSuccess(List<GroupChatDeptBean> list);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(GroupChatSelectMemberDTO dto, SmartRefreshLayout refreshLayout);
    }

}
