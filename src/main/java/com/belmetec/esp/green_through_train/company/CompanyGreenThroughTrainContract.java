/*
 * Pairs each Presenter request with a View callback: getMyMessageData ends in
 * getMyMessageDataSuccess with the message data, and getQuestionTypeList ends in
 * getQuestionTypeListSuccess with the issue types.
 */
package com.belmetec.esp.green_through_train.company;

import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.belmetec.esp.green_through_train.model.result.TrainMyMessageDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CompanyGreenThroughTrainContract {
    interface View extends BaseView {

        void getMyMessageDataSuccess(TrainMyMessageDataVO data);

        void getQuestionTypeListSuccess(List<QuestionListVO> data);

    }

    interface Presenter extends BasePresenter<View> {

        void getMyMessageData();

        void getQuestionTypeList();

    }
}
