/*
 * Declares the two sides of the cost record list exchange: the presenter's single list request and
 * the view's success and failure callbacks that answer it.
 */
package com.brarerix.crm.cost.cost_record;

import com.brarerix.crm.cost.model.request.CostListRequest;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CostRecordContract {
    interface View extends BaseView{
        void requestListSuccess(boolean isRefresh,CostListResult result);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh,boolean isShowProgress,CostListRequest request);
    }
}
