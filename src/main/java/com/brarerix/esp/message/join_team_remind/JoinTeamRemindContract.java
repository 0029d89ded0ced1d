/*
 * Pairs the reminder screen's view and presenter: the presenter runs one paged request, and the
 * view receives the decoded page.
 */
package com.brarerix.esp.message.join_team_remind;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.message.JoinTeamRemindVO;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JoinTeamRemindContract {
    interface Presenter extends BasePresenter<JoinTeamRemindContract.View> {
        /**
         * refreshLayout is handed on to the request's post call; getProgress chooses whether a
         * progress indicator is shown.
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean getProgress, MessageListDTO dto);
    }

    interface View extends BaseView {
        void requestListSuccess(PageVO<JoinTeamRemindVO.ListBean> vo);
    }
}
