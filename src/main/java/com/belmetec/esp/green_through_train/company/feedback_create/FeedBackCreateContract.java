/*
 * Defines the contract between the create-ticket screen and its presenter. The view receives the
 * submit result and the question type list, and the presenter sends both requests.
 */
package com.belmetec.esp.green_through_train.company.feedback_create;

import com.belmetec.esp.green_through_train.model.request.MatterInsertDTO;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class FeedBackCreateContract {

    interface View extends BaseView {

        void insertSuccess();

        void getQuestionTypeListSuccess(List<QuestionListVO> data);

    }

    interface Presenter extends BasePresenter<View> {

        void insertMessage(MatterInsertDTO requestDTO);

        void getQuestionTypeList();
    }
}
