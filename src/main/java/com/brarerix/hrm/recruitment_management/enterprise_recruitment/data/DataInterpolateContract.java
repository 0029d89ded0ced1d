/*
 * Pairs the referral list screen with its presenter: the presenter loads a page or withdraws a
 * referral, and the view receives the page result or the row position to remove.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.data;

import com.brarerix.hrm.model.request.DataInterpolateDTO;
import com.brarerix.hrm.model.result.DataInterpolateVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataInterpolateContract {
    interface View extends BaseView {
        void requestDataSuccess(DataInterpolateVO dataInterpolateVO);
        void cancelRecommendSuccess(int position);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh layout is passed through to the request's post call.
         */
        void requestData(SmartRefreshLayout layout, DataInterpolateDTO dto, boolean isShowProgress,  int type);
        void cancelRecommend(String id, int position);
    }
}
