/*
 * Empty view and presenter contracts that type the product detail screen's MVP pair.
 */
package com.brarerix.common.firm.firm_detail.product_info_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ProductDetailConstract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
