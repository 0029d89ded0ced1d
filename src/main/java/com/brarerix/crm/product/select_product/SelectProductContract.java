/*
 * Declares the calls between the product selection screen and its presenter: the presenter takes
 * refresh and progress flags plus a filter DTO, and replies through the view's success callback,
 * which gets the refresh flag back, or its failure callback.
 */
package com.brarerix.crm.product.select_product;

import com.brarerix.crm.model.request.product.ProductListDTO;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectProductContract {

    public interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, ProductListVO productListVO);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isRefresh, boolean showProgress, ProductListDTO data);
    }
}
