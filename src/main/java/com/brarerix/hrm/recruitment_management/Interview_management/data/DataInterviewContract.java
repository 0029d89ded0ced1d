/*
 * Defines the two sides of the interview-data screen: the view receives the page result and
 * status-change results, and the presenter runs the list and status requests.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.data;

import com.brarerix.hrm.model.request.DataInterviewDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.hrm.model.result.DataInterviewVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataInterviewContract {
    interface View extends BaseView {
        void requestDataSuccess(DataInterviewVO data);

        /**
         * Position and status are passed back unchanged from requestSaveStatus, so the view can
         * patch one row.
         */
        void requestStatusSuccess(int position,Integer status);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(SmartRefreshLayout refreshLayout, DataInterviewDTO dto, boolean isLoading,int type);

        void requestSaveStatus(InterviewStatusChangeDTO dto, int position, Integer status);
    }
}
