/*
 * Declares the contract for a chance's product quote list: the presenter loads quotes by chance id
 * and deletes quotes, and the view gets the loaded data or a delete confirmation.
 */
package com.brarerix.crm.chance.chance_product_record;

import com.brarerix.crm.chance.model.request.ChanceProductDeleteRequst;
import com.brarerix.crm.chance.model.result.ProductRecordListData;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductRecordContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout smartRefreshLayout,boolean showProgress, String chanceId);

        void deleteChanceProduct(ChanceProductDeleteRequst chanceProductDeleteRequst);
    }

    interface View extends BaseView {
        void requestListSuccess(ProductRecordListData result);

        void deleteSuccess();
    }
}
