/*
 * Couples the node list screen with its presenter: a page request goes in with refresh and
 * progress flags, and the view gets back the result with the refresh flag, or a bare failure.
 */
package com.brarerix.common.plan.work_plan_detail.point;

import com.brarerix.common.plan.model.request.PointListRequest;
import com.brarerix.common.plan.model.result.PointListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PointContract {
    interface View extends BaseView {
        void onSuccess(boolean isRefresh, PointListResult result);
        void onFailure();
    }

    interface Presenter extends BasePresenter<PointContract.View> {
        void requestList(boolean isRefresh, boolean isProgress, PointListRequest request);
    }
}
