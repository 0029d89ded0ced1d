/*
 * Declares the screen's callback for a finished submit and the presenter call that sends the
 * entered results.
 */
package com.brarerix.hrm.capacity_performance.activity.result_entering;

import com.brarerix.hrm.capacity_performance.model.request.ResultEnteringParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ResultEnteringContract {
    interface View extends BaseView {
        void success();
    }

    interface Presenter extends BasePresenter<View> {
        void submit(ResultEnteringParams params);
    }
}
