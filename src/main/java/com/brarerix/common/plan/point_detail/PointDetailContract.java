/*
 * Pairs the node detail screen with its presenter. The view receives the loaded node plus success
 * signals for delete and complete. The presenter loads or deletes a node by id and completes one
 * from a request.
 */
package com.brarerix.common.plan.point_detail;

import com.brarerix.common.plan.model.request.PointOperateRequest;
import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PointDetailContract {

    interface View extends BaseView {
        void setPointDetail(PointDetailResult bean);
        void deleteSuccess();
        void completeSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void queryPointDetail(String pointId);
        void deletePoint(String pointId);
        void completePoint(PointOperateRequest param);

    }

}
