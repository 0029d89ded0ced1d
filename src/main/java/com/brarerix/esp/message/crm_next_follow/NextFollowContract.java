/*
 * Pairs the next-follow reminder screen with its presenter: the presenter takes the page request
 * and the refresh layout, and the view gets the decoded reply through requestListSuccess.
 */
package com.brarerix.esp.message.crm_next_follow;

import com.brarerix.esp.model.message.NextFollowRemindDTO;
import com.brarerix.esp.model.message.NextFollowRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NextFollowContract {

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, NextFollowRemindDTO dto);

    }

    interface View extends BaseView {

        void requestListSuccess(NextFollowRemindVO data);

    }
}
