/*
 * Pairs the screen's view callbacks with its presenter request. The isRefresh flag passed to
 * requestList comes back unchanged in onSuccess, so the view knows whether to replace or append
 * rows.
 */
package com.brarerix.common.plan.plan_detail.progress.sell_progress;

import com.brarerix.common.plan.model.request.PlanSellProgressListRequest;
import com.brarerix.common.plan.model.result.PlanSellProgressResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SellProgressContract {

    interface View extends BaseView {
        void onSuccess(boolean isRefresh, List<PlanSellProgressResult> list);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean isShowProgress, PlanSellProgressListRequest request);
    }
}
