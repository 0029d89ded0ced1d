/*
 * Defines the two sides of the date-based statistics screen: the presenter takes a
 * FinishRankDataDTO request, and the view receives the parsed StatisticsAddInfoVO reply.
 */
package com.brarerix.common.data_home.data_crm.gather.time_gather;

import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.StatisticsAddInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Description: 时间统计
 */

public class TimeGatherContract {

    interface View extends BaseView {

        void requestDataSuccess(StatisticsAddInfoVO statisticsAddInfoDTO);
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(FinishRankDataDTO finishRankDataDTO);
    }
}
