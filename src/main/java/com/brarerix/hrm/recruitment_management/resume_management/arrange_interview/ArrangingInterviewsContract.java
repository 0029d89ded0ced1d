/*
 * Declares the contracts for the interview-arrangement screen: the presenter fetches dictionary
 * entries and interview-round lists, and the view receives each result through its own success
 * callback.
 */
package com.brarerix.hrm.recruitment_management.resume_management.arrange_interview;

import com.brarerix.hrm.model.recruit.InviteInterviewDTO;
import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ArrangingInterviewsContract {
    interface Presenter extends BasePresenter<View> {
        void requestDice(String dataTypeCode);

        void getInterviewRoundList(String typeCode) ;
    }

    public interface View extends BaseView {
        /**
         * dataTypeCode is passed back so the view can tell which dictionary request this list
         * answers.
         */
        void requestDictSuccess(List<DicVO> data, String dataTypeCode);

        void requestRoundSuccess(List<DicRoundVO> data) ;

        void requestSuccess(InviteInterviewDTO inviteInterviewDTO) ;

    }
}
