/*
 * Pairs each request of the create screen with the view callback that delivers its result: insert
 * with insertSuccess, requestDetail with getDetailSuccess, and getQuestionTypeList with
 * getQuestionTypeListSuccess.
 */
package com.belmetec.esp.institution.create;

import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.belmetec.esp.institution.model.request.InstitutionCreateDTO;
import com.belmetec.esp.institution.model.result.InstitutionDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class InstitutionCreateContract {

    interface Presenter extends BasePresenter<View> {
        void insert(InstitutionCreateDTO dto);

        void requestDetail(String id);

        void getQuestionTypeList();
    }

    interface View extends BaseView {
        void insertSuccess();

        void getDetailSuccess(InstitutionDetailVO detailVO);

        void getQuestionTypeListSuccess(List<QuestionListVO> questionTypeList);
    }

}
