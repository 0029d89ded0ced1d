/*
 * Pairs the picker view and presenter: requestData carries the refresh layout, the query, the type
 * and the load-more flag, and results come back through requestDataSuccess or requestDataFailure.
 */
package com.brarerix.oa.report.write.related_common;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.RelatedPlanDTO;
import com.brarerix.oa.model.request.report.RelatedListVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelatedCommonContract {
    interface View extends BaseView {
        void requestDataSuccess(RelatedListVO bean);

        void requestDataFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(SmartRefreshLayout srl, RelatedPlanDTO dto, int type, boolean flag);
    }
}
