/*
 * Pairs the point list view with its presenter. The presenter passes isRefresh through unchanged,
 * so onSuccess can tell a first-page load, which replaces the list, from an appended page; any
 * failure goes to onFailure.
 */
package com.brarerix.common.plan.plan_detail.point;

import com.brarerix.common.plan.model.request.PointListRequest;
import com.brarerix.common.plan.model.result.PointListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PointContract {
    interface View extends BaseView {

        void onSuccess(boolean isRefresh, PointListResult result);

        void onFailure();

    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, PointListRequest request);

    }
}
