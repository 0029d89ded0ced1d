/*
 * Pairs the product-list view callback with the presenter request. A request object goes in, and
 * the parsed list comes back to the view.
 */
package com.brarerix.common.firm.firm_detail.product_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ProductContract {

    interface View extends BaseView {

        /**
         * 产品列表成功
         * */
        void requestListSuccess(ProductListVO productListVO);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 产品列表
         * */
        void requestList(ProductListDTO productListDTO);

    }

}
