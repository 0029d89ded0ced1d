/*
 * Declares the view and presenter pair for picking members: the presenter loads one page of users
 * and hands the view a paged result, or signals a failure with no detail.
 */
package com.brarerix.oa.chat.activity.group_chat_select.fragment.select_member;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.GroupChatSelectMemberDTO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupChatSelectMemberContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<UserBaseInfoBean> data);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(GroupChatSelectMemberDTO dto, SmartRefreshLayout refreshLayout);
    }

}
