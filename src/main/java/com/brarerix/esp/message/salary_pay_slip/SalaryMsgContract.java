/*
 * Pairs the presenter call that fetches one page of salary messages with the view callback that
 * receives the decoded page.
 */
package com.brarerix.esp.message.salary_pay_slip;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryMsgContract {

    interface Presenter extends BasePresenter<SalaryMsgContract.View> {

        void requestList(int page, SmartRefreshLayout smartRefreshLayout);
    }

    interface View extends BaseView {

        void requestListSuccess(MeetingList resp);
    }
}
