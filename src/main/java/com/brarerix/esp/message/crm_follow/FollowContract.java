/*
 * Pairs the follow-reminder screen with its presenter: the presenter takes the page request and
 * the refresh layout, and the view receives the decoded reply through requestListSuccess.
 */
package com.brarerix.esp.message.crm_follow;

import com.brarerix.esp.model.message.FollowRemindDTO;
import com.brarerix.esp.model.message.FollowRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowContract {

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, FollowRemindDTO dto);

    }

    interface View extends BaseView {

        void requestListSuccess(FollowRemindVO data);

    }
}
