/*
 * Pairs the presenter and view interfaces for the resume-viewing screen. Each presenter request
 * has a matching view callback, which the presenter calls once the server reply arrives.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import com.brarerix.hrm.model.ViewResumeDTO;
import com.brarerix.hrm.model.ViewResumeSaveStatusDTO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.hrm.model.request.RegistrationFormDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 查看简历页接口
 */

public class ViewResumeContract {
    interface Presenter extends BasePresenter<View> {

        void requestDetail(ViewResumeDTO dto);


        /**
         * The flag passed here comes back unchanged in interviewStatusChangeSuccess, so the view
         * can tell which status change finished.
         */
        void interviewStatusChange(InterviewStatusChangeDTO dto,int flag);

        void resumeStatusChange(ViewResumeSaveStatusDTO dto);

        void commit(RegistrationFormDTO dto);

        void deleteInterviewee(ViewResumeSaveStatusDTO dto);


    }

    public interface View extends BaseView {


        void requestListSuccess(ViewResumeVO data);


        void interviewStatusChangeSuccess(String data,int flag);

        void resumeStatusChangeSuccess(String data);

        void commitSuccess();

        void requestStatusSuccess(String data);//推荐、放弃


        void deleteIntervieweeSuccess(String data);
    }
}
