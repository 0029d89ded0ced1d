/*
 * Defines the finance screen's MVP pair. The presenter issues a team query and a performance-data
 * query, and the view receives each parsed result through a matching success callback.
 */
package com.brarerix.common.data_home.data_finance;

import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class FinanceDataContract {
    interface View extends BaseView {
        /**
         * Receives the data field of the team query's response, a list of strings.
         */
        void querySuccess(List<String> list);

        /**
         * Receives the performance data produced from the DTO the caller passed to
         * requestProfitAndCashData.
         */
        void requestProfitAndCashDataSuccess(StatisticsPerformanceDataVO data);
    }

    interface Presenter extends BasePresenter<View> {
        void queryMyTeam();

        void requestProfitAndCashData(FinishRankDataDTO finishRankDataDTO);
    }
}
