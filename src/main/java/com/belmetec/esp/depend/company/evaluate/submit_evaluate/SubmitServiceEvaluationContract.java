/*
 * Defines the two sides of the evaluation screen. The presenter loads detail rows by item id and
 * submits a DTO with a mode flag, and the view receives either the loaded data or a success call.
 */
package com.belmetec.esp.depend.company.evaluate.submit_evaluate;

import com.belmetec.esp.depend.company.evaluate.model.requst.SubmitServiceEvaluationDTO;
import com.belmetec.esp.depend.company.evaluate.model.result.SubmitServiceEvaluationVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SubmitServiceEvaluationContract {


    interface View extends BaseView {
        void requestListSuccess(SubmitServiceEvaluationVO data);

        void submitEvaluateSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(String id);

        void submitEvaluate(int buttonId, SubmitServiceEvaluationDTO submitServiceEvaluationDTO);
    }
}
