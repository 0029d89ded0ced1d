/*
 * Declares the view and presenter pair for work data: the presenter takes request parameters and a
 * refresh layout, issues the data requests, and reports each result through the matching View
 * callback.
 */
package com.brarerix.common.data_home.workdata;

import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.WorkMadResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkDataContract {
    interface View extends BaseView{
        /**
         * Each of these callbacks may receive null, since the presenter passes null when its
         * request fails.
         */
        void workBriefingSuccess(List<WorkDataResult> data);
        void workMadSuccess(WorkMadResult data);
        void attendanceSuccess(List<WorkDataResult> data);
        void reportSuccess(List<WorkDataResult> data);
        void planSuccess(List<WorkDataResult> data);
        void taskSuccess(List<WorkDataResult> data);
        void meetingSuccess(List<WorkDataResult> data);
        void approveSuccess(List<WorkDataResult> data);

        void querySuccess(List<String> data);
    }

    interface Presenter extends BasePresenter<WorkDataContract.View>{
        void getData(WorkDataParams params, SmartRefreshLayout smartRefreshLayout);
        void queryMyTeam();
    }
}
