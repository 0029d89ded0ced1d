/*
 * Pairs a presenter that looks up one node by its id with a view that receives the resulting
 * PointDetailResult.
 */
package com.brarerix.common.plan.point_detail.point_detail;

import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PointDetailContract {
    interface Presenter extends BasePresenter<View> {
        void queryPointDetail(String nodeId);
    }

    interface View extends BaseView {
        void setPointDetail(PointDetailResult pointDetail);
    }
}
