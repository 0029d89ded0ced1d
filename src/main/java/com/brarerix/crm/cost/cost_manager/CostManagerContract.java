/*
 * Declares the two sides of the cost-list MVP pair: the presenter takes a request with refresh and
 * progress flags, and the view receives the parsed result with that refresh flag, or a bare
 * failure.
 */
package com.brarerix.crm.cost.cost_manager;

import com.brarerix.crm.cost.model.request.CostListRequest;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CostManagerContract {

    interface View extends BaseView {
        void onSuccess(boolean isRefresh, CostListResult result);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean isWithProgress, CostListRequest costListRequest);
    }
}
