/*
 * Declares the product record contract. The presenter loads an order's product records and deletes
 * one record by its quote id. The view receives the loaded record data, a delete success, or a
 * delete failure with its HttpFailure.
 */
package com.brarerix.crm.common.mine_product_record_fragment;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyProductRecordListContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean showProgress, String orderId);

        void deleteRecord(String productQuoteId);

    }

    interface View extends BaseView {
        void requestDataSuccess(ProductRecordBean bean);

        void deleteSuccess();

        void deleteFailure(HttpFailure failure);

    }
}
