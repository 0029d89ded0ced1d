/*
 * Defines both sides of the record screen: the presenter is asked for one page, given its number
 * and refresh layout, and the view receives either the result or a bare error with no details.
 */
package com.brarerix.common.market.cloud_coin_payment_consumption_record;

import com.brarerix.common.model.result.YunCoinAssemblyListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloudCoinPaymentConsumptionRecordContract {
    interface Presenter extends BasePresenter<View> {
        void yunCoinAssemblyList(int pageNum, SmartRefreshLayout smartRefreshLayout);
    }

    interface View extends BaseView {
        void yunCoinAssemblyList(YunCoinAssemblyListResult data);

        void yunCoinAssemblyListError();
    }
}
