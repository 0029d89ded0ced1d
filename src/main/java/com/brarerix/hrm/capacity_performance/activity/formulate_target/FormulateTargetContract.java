/*
 * Pairs the target-formulation screen, which is told when a submit succeeds, with a presenter that
 * posts a FormulateTargetResult to a URL the caller supplies.
 */
package com.brarerix.hrm.capacity_performance.activity.formulate_target;

import com.brarerix.hrm.capacity_performance.model.result.FormulateTargetResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FormulateTargetContract {
    interface View extends BaseView {

        void submitSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void submit(String url, FormulateTargetResult list);
    }
}
