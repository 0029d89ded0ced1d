/*
 * Pairs the product detail screen with its presenter; loading the detail, deleting and checking a
 * permission code each report back through their own view callback.
 */
package com.brarerix.crm.product.product_detail;

import com.brarerix.crm.model.result.product.ProductDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 产品详情
 * ProductDetailActivity
 */
public class ProductDetailContract {

    interface View extends BaseView {
        void requestDetailSuccess(ProductDetailVO result);

        void deleteSuccess();

        /**
         * isEdit and isDele decide whether the edit and delete buttons are shown.
         */
        void requestAuthSuccess(boolean isEdit,boolean isDele);
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String productId);

        void deleteProduct(String productId);

        void requestAuth(String code);
    }

}
