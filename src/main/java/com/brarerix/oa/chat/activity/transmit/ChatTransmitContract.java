/*
 * Links the forward-target screen to its presenter. The presenter takes a paged search request
 * along with the refresh layout. It reports back through success with a page of users or through a
 * failure that carries no details.
 */
package com.brarerix.oa.chat.activity.transmit;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.GroupChatSelectMemberDTO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatTransmitContract {
    interface View extends BaseView {
        void requestDataSuccess(PageVO<UserBaseInfoBean> data);

        void requestDataFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(GroupChatSelectMemberDTO dto, SmartRefreshLayout refreshLayout);
    }
}
