/*
 * Presenter for the order-confirm screen, inheriting all its behaviour from BasePresenterImpl.
 */
package com.brarerix.common.marketnew.orderconfirm;

import com.brarerix.mvp.BasePresenterImpl;

public class OrderConfirmPresenter extends BasePresenterImpl<OrderConfirmConstract.View> implements OrderConfirmConstract.Presenter {
}
