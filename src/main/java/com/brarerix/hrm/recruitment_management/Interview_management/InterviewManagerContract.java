/*
 * Declares the view and presenter roles for the interview list screen. The presenter takes list
 * and status-change requests; the view receives a page result, a list failure or a status-change
 * success.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.hrm.model.request.InterviewListDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InterviewManagerContract {
    public interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, InterviewListVO interviewListVO);

        void onFailure();

        /**
         * position and status are echoed from requestSaveStatus so the view can update the
         * matching row.
         */
        void requestStatusSuccess(String data, int position, String status);
    }

    interface Presenter extends BasePresenter<InterviewManagerContract.View> {

        void requestList(boolean isRefresh, boolean isShowLoading, InterviewListDTO interviewListDTO);

        void requestSaveStatus(InterviewStatusChangeDTO interviewStatusChangeDTO, int position, String status);
    }
}
