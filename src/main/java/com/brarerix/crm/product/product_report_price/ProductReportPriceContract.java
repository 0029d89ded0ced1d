/*
 * Pairs an empty view interface with a presenter interface bound to it, so this screen's MVP types
 * declare no calls of their own.
 */
package com.brarerix.crm.product.product_report_price;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ProductReportPriceContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<ProductReportPriceContract.View> {


    }
}
