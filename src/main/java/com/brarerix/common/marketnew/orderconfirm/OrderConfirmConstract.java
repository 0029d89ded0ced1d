/*
 * MVP contract pairing the order-confirm view and presenter interfaces, neither adding methods.
 */
package com.brarerix.common.marketnew.orderconfirm;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OrderConfirmConstract {
    interface Presenter extends BasePresenter<View>{
    }

    interface View extends BaseView{
    }
}
