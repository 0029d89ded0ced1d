/*
 * Declares the empty View and Presenter interfaces that pair the product detail screen with its
 * presenter.
 */
package com.belmetec.esp.common.product_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ProductDetailContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<ProductDetailContract.View> {

    }
}
