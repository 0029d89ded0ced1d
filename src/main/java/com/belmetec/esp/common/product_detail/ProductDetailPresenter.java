/*
 * Presenter for the product detail screen; it adds nothing to the inherited base implementation.
 */
package com.belmetec.esp.common.product_detail;

import com.brarerix.mvp.BasePresenterImpl;

public class ProductDetailPresenter extends BasePresenterImpl<ProductDetailContract.View> implements ProductDetailContract.Presenter {


}
