/*
 * Pairs the chance-selection screen with its presenter. The presenter fetches one page of chances
 * and reports back through the view's success or failure callback.
 */
package com.brarerix.crm.product.product_filter_select_chance;

import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ProductFilterSelectChanceContract {
    interface View extends BaseView{
        void requestListSuccess(ChanceListResult result);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View>{
        void requestList(boolean isProgress, ChanceListRequest request);
    }
}
