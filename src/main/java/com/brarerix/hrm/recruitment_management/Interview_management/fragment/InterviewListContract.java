/*
 * Declares the MVP contract for the interview list: the view receives page results and
 * status-change confirmations, and the presenter issues the list query and the status update.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.fragment;

import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.hrm.model.request.InterviewListDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InterviewListContract {
    public interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, InterviewListVO result);

        /**
         * position is the adapter index of the changed row and action is the new status code in
         * string form, both passed back unchanged from the request.
         */
        void requestStatusSuccess(String str, int position, String action);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, InterviewListDTO dto);

        void requestSaveStatus(InterviewStatusChangeDTO dto, int position, String action);
    }
}
