/*
 * Declares an empty view and presenter pair for the payment result screen.
 */
package com.brarerix.common.market.payresult;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 支付结果
 */

public interface PayResultContract {
    interface View extends BaseView {
        
    }

    interface Presenter extends BasePresenter<View> {

    }
}
