/*
 * Declares the follow-record screen's contract. The presenter requests one page, and the view gets
 * either requestListSuccess, with the refresh flag it passed in, or requestListFailure.
 */
package com.brarerix.crm.follow.follow_record;

import com.brarerix.crm.model.request.consumer_manage.ConsumerConditionListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowRecordContract {
    interface View extends BaseView {

        /**
         * The data may be null, and refresh tells the view whether to replace the list or append
         * to it.
         */
        void requestListSuccess(boolean refresh, ConsumerConditionVO data);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout smartRefreshLayout, boolean refresh, boolean showProgress, ConsumerConditionListDTO dto);
    }

}
