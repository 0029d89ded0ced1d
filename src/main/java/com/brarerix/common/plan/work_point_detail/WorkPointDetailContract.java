/*
 * Two-way contract for the node detail screen. The view receives the loaded detail and the outcome
 * of deleting or completing a node. The presenter offers the matching query, delete and complete
 * calls.
 */
package com.brarerix.common.plan.work_point_detail;

import com.brarerix.common.plan.model.request.PointOperateRequest;
import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class WorkPointDetailContract {

    interface View extends BaseView {
        void setPointDetail(PointDetailResult pointDetailResult);

        void deleteSuccess();

        void completeSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void queryPointDetail(String pointId);

        void deletePoint(String nodeId);

        void completePoint(PointOperateRequest request);
    }


}
