/*
 * Declares the two sides of the completion screen: the presenter sends the bar/table request and
 * the totals request from one DTO, and the view gets each result in its matching success callback.
 */
package com.brarerix.common.data_home.data_crm.performance_target_completeness;

import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.PerformanceTargetCompletenessBarBean;
import com.brarerix.common.model.result.data_crm.PerformanceTargetCompletenessCenterBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PerformanceTargetCompletenessContract {

    interface Presenter extends BasePresenter<View> {
        void requestBarAndList(FinishRankDataDTO dto);
        void requestCenterData(FinishRankDataDTO dto);
    }

    interface View extends BaseView {
        void requestBarAndListSuccess(List<PerformanceTargetCompletenessBarBean> list);
        void requestCenterDataSuccess(PerformanceTargetCompletenessCenterBean data);
    }
}
