/*
 * Pairs the sales funnel view and presenter: the presenter sends one request object, and the view
 * gets the parsed result through requestSaleFunnelSuccess.
 */
package com.brarerix.common.data_home.data_crm.sale_forecast_analytical;

import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.StatisticsSaleFunnelVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SaleForecastAnalyticalContract {
    interface View extends BaseView {
        /**
         * The bean can be null when the response carries no data.
         */
        void requestSaleFunnelSuccess(StatisticsSaleFunnelVO bean);
    }

    interface Presenter extends BasePresenter<View> {
        void requestSaleFunnel(FinishRankDataDTO finishRankDataDTO);
    }
}
