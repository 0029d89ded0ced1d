/*
 * Links the progress screen with its presenter. The presenter posts a ProgressAddRequest, and the
 * view's addSuccess is called once the server answers successfully.
 */
package com.brarerix.common.plan.plan_progress;

import com.brarerix.common.plan.model.request.ProgressAddRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PlanProgressCreateContract {
    interface View extends BaseView {
        void addSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void addProgress(ProgressAddRequest request);
    }
}
