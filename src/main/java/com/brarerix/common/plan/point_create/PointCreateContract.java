/*
 * Links the node form with its presenter. addPoint and editPoint both take a PointAddRequest, and
 * the view is told addSuccess or editSuccess to match.
 */
package com.brarerix.common.plan.point_create;

import com.brarerix.common.plan.model.request.PointAddRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PointCreateContract {
    interface View extends BaseView {
        void addSuccess();

        void editSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void addPoint(PointAddRequest request);

        void editPoint(PointAddRequest request);
    }
}
