/*
 * Declares the calls between the product record screen and its presenter. Loads and draft saves
 * report back through requestDataSuccess, and deletions through deleteSuccess. The refresh layout
 * is passed into both load calls.
 */
package com.brarerix.crm.order.product_record;

import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductRecordContract {
    interface View extends BaseView {
        void requestDataSuccess(ProductRecordBean data);

        /**
         * Called after a server-side row deletion. The view reloads in response.
         */
        void deleteSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestOrderReportPrice(SmartRefreshLayout mRefreshLayout, boolean showLoading, String orderId);

        void queryReportPriceFromCache(SmartRefreshLayout mRefreshLayout, boolean showLoading);

        void saveReportPriceToCache(ProductRecordBean bean);

        void deleteRecord(String productQuoteId);
    }
}
