/*
 * Pairs the view and presenter of the join-application list: the presenter takes a page request
 * plus the refresh layout, and the view receives the parsed JoinApplyModel page.
 */
package com.brarerix.common.address.jointeamapply;

import com.brarerix.common.model.request.JoinRecordRequest;
import com.brarerix.common.model.result.JoinApplyModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

class JoinTeamApplyContract {

    interface View extends BaseView {

        /**
         * 获取用户的申请信息
         * */
        void getUserInfoJoinApply(JoinApplyModel model);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取用户的申请信息
         * */
        void getUserInfoJoinApply(JoinRecordRequest request, SmartRefreshLayout smartRefreshLayout);

    }
}
