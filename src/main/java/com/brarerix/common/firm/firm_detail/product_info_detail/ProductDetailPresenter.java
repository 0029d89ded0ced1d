/*
 * Product detail web screen presenter; it adds no behaviour of its own.
 */
package com.brarerix.common.firm.firm_detail.product_info_detail;

import com.brarerix.mvp.BasePresenterImpl;

public class ProductDetailPresenter extends BasePresenterImpl<ProductDetailConstract.View>
        implements ProductDetailConstract.Presenter {
}
