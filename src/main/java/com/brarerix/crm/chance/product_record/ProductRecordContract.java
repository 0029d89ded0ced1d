/*
 * Pairs the product record presenter and view. The view asks for the list or for a delete, and the
 * presenter reports back through requestListSuccess or deleteSuccess.
 */
package com.brarerix.crm.chance.product_record;

import com.brarerix.crm.chance.model.request.ChanceProductDeleteRequst;
import com.brarerix.crm.chance.model.result.ProductRecordListData;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 契约
 */
public class ProductRecordContract {

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, String chanceId);

        /**
         * 删除产品
         */
        void deleteChanceProduct(ChanceProductDeleteRequst request);
    }

    interface View extends BaseView {

        /**
         * result may be null; the view then shows zero totals and no rows.
         */
        void requestListSuccess(ProductRecordListData result);

        void deleteSuccess();

    }
}
