package com.brarerix.common.market.payresult;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * 支付结果
 */

public class PayResultPresenter extends BasePresenterImpl<PayResultContract.View> implements PayResultContract.Presenter {

}
