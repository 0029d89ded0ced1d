/*
 * Links the sales progress screen to its presenter. requestList takes the plan request, and the
 * answer comes back through onSuccess with the list of progress results, or through onFailure.
 */
package com.brarerix.common.plan.plan_detail.progress.sale_progress;

import com.brarerix.common.plan.model.request.PlanSellProgressListRequest;
import com.brarerix.common.plan.model.result.PlanSellProgressResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SaleProgressConstract {
    interface View extends BaseView {

        void onSuccess(List<PlanSellProgressResult> data);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(PlanSellProgressListRequest request);
    }
}
