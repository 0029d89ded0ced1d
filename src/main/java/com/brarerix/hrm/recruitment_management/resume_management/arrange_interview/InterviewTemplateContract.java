/*
 * Declares the contracts for the template preview screen: the presenter submits an interview
 * invitation or an offer, and the view gets a separate success callback for each.
 */
package com.brarerix.hrm.recruitment_management.resume_management.arrange_interview;

import com.brarerix.hrm.model.recruit.InviteInterviewDTO;
import com.brarerix.hrm.model.recruit.SendOfferDTO;
import com.brarerix.hrm.model.recruit.SendOfferVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InterviewTemplateContract {
    interface Presenter extends BasePresenter<View> {
        void inviteInterview(InviteInterviewDTO interviewDTO);
        void sendOffer(SendOfferDTO sendOfferDTO);
    }

    public interface View extends BaseView {

        void inviteSuccess(InviteInterviewDTO vo);

        void sendOfferSuccess(SendOfferVO data);

    }
}
