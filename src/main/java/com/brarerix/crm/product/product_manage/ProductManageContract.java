/*
 * Defines the product-list screen's two halves: the presenter takes the refresh and loading flags
 * with the query DTO, and the view receives the parsed page with that refresh flag, or a failure
 * call.
 */
package com.brarerix.crm.product.product_manage;

import com.brarerix.crm.model.request.product.ProductListDTO;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ProductManageContract {
    interface Presenter extends BasePresenter<ProductManageContract.View> {
        void requestList(boolean isRefresh, boolean showLoading, ProductListDTO dataBean);
    }

    public interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, ProductListVO bean);
        void requestListFailure();
    }
}
