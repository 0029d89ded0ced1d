/*
 * Pairs the screen's two server requests with their callbacks: requestDice answers through
 * requestDiceSuccess with its type code passed back, and getInterviewRoundList answers through
 * requestRoundSuccess.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.filter;

import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class InterviewFilterContract {
    interface Presenter extends BasePresenter<View> {
        void requestDice(String DataTypeCode);
        void getInterviewRoundList(String typeCode);
    }

    public interface View extends BaseView {
        void requestDiceSuccess(List<DicVO> data, String DataTypeCode);
        void requestRoundSuccess(List<DicRoundVO> data);
    }
}
