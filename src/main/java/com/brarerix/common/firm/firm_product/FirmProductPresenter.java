/*
 * Presenter with no requests of its own; behaviour comes from BasePresenterImpl.
 */
package com.brarerix.common.firm.firm_product;

import com.brarerix.mvp.BasePresenterImpl;

public class FirmProductPresenter extends BasePresenterImpl<FirmProductConstract.View> implements FirmProductConstract.Presenter {


    public FirmProductPresenter() {
    }
}
