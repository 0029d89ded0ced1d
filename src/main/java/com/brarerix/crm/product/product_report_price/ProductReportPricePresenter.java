/*
 * Presenter for the price summary screen that adds nothing to BasePresenterImpl, so all its
 * behaviour is inherited.
 */
package com.brarerix.crm.product.product_report_price;

import com.brarerix.mvp.BasePresenterImpl;

public class ProductReportPricePresenter extends BasePresenterImpl<ProductReportPriceContract.View> implements ProductReportPriceContract.Presenter {



}
